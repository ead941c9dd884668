/*
 * Change listener object for the picker's time selection that takes no action when the selection
 * changes.
 */
package com.lorvovo.owner.ui.activity.waybill

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener

import java.util.Date

object TimeChangeListener : OnTimeSelectChangeListener {
    override fun onTimeSelectChanged(date: Date?) {
    }
}
