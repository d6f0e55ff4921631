/*
 * Extensions that reach into a BottomSheetDialogFragment's dialog to find the Material container
 * and design_bottom_sheet views and drive the sheet's BottomSheetBehavior. The full-screen
 * variants first run the matching expanding setup and then stretch the sheet's height to match its
 * parent. Every helper looks its views up through the dialog, so each does nothing while the
 * dialog or sheet view is absent.
 */
package com.rallenix.client.app.util

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

val BottomSheetDialogFragment.container: View?
    get() = dialog?.findViewById(R.id.container)

val BottomSheetDialogFragment.designBottomSheet: FrameLayout?
    get() = dialog?.findViewById(R.id.design_bottom_sheet)

/**
 * Only the key-up of back runs the handler and is consumed; the key-down returns false.
 * setOnKeyListener replaces any key listener already set on the dialog.
 */
fun BottomSheetDialogFragment.handleBackPressed(handler: () -> Unit) {
    dialog?.setOnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            handler()
            true
        } else {
            false
        }
    }
}

fun BottomSheetDialogFragment.setupFullExpanding() {
    designBottomSheet?.let { design ->
        val behavior = BottomSheetBehavior.from(design)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Skipping the collapsed state means a hide from expanded goes straight to hidden instead
        // of stopping half-open.
        behavior.skipCollapsed = true
    }
}

fun BottomSheetDialogFragment.setupFullScreen() {
    setupFullExpanding()
    designBottomSheet?.layoutParams?.apply { height = MATCH_PARENT }
}

fun BottomSheetDialogFragment.setupFullScreenNonClosable() {
    setupFullExpandingNonClosable()
    designBottomSheet?.layoutParams?.apply { height = MATCH_PARENT }
}

fun BottomSheetDialogFragment.setupFullExpandingNonClosable() {
    // Blocking cancel stops back-press and outside-touch dismissal; the callback below covers
    // dismissal by dragging.
    isCancelable = false
    designBottomSheet?.let { sheet ->
        BottomSheetBehavior.from(sheet).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            // Snaps the sheet back to expanded whenever the user starts dragging it
            val callback = object : BottomSheetBehavior.BottomSheetCallback() {

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING)
                        // this@apply is the behavior, not the callback, so this resets the sheet's
                        // own state.
                        this@apply.state = BottomSheetBehavior.STATE_EXPANDED
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                }
            }
            addBottomSheetCallback(callback)
        }
    }
}
