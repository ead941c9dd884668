/*
 * Opens an image URL in a popup: it inflates the photo layout, lets Glide load the URL into its
 * ImageView, clears the dialog frame with a transparent window background, and shows the dialog.
 * Tapping the inflated root view dismisses it.
 */
package com.lorvovo.owner.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog

import com.bumptech.glide.Glide
import com.lorvovo.owner.R

object PicUtils {

    fun lookPhoto(imgUrl: String, context: Context) {
        var view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_photo, null, false)
        var dialog = AlertDialog.Builder(context).create()
        var iv: ImageView = view.findViewById(R.id.large_image)
        Glide.with(context)
            .load(imgUrl)
            .into(iv)
        dialog.setView(view)
        val window = dialog.getWindow()
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
        // The listener sits on the whole inflated root, not only the image, so any tap on the
        // content closes the dialog.
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.cancel()
            }
        })
    }
}
