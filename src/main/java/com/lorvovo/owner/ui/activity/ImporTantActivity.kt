/*
 * Shows the activity_impor_tant layout and does nothing else.
 */
package com.lorvovo.owner.ui.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.lorvovo.owner.R

class ImporTantActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_impor_tant)
    }
}
