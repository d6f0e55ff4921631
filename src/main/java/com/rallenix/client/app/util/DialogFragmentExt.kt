/*
 * Runs handler when the back key is released in the dialog and consumes it, replacing any existing
 * key listener.
 */
package com.rallenix.client.app.util

import android.view.KeyEvent
import androidx.fragment.app.DialogFragment

fun DialogFragment.handleBackPressed(handler: () -> Unit) {
    dialog?.setOnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            handler()
            true
        } else {
            false
        }
    }
}
