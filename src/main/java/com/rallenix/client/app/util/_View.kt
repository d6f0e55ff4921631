/*
 * Extension helpers for View: short fade-and-slide show and hide animations, touch listeners that
 * stop a parent from taking gestures or that set pressed and selected state, and window-inset
 * listeners that turn system bar or keyboard heights into padding. Each touch helper installs the
 * view's single touch listener, and each inset helper installs its single insets listener. A later
 * call of either kind on the same view therefore replaces the earlier one. The keyboard helper
 * keeps its state in its closure: the padding at call time and a floor built from the system bar
 * inset.
 */
package com.rallenix.client.app.util

import android.graphics.Rect
import android.os.Build
import android.view.MotionEvent
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

/**
 * The view becomes visible before the 50 ms fade-in starts, so the animation can be seen;
 * endAction, if given, runs once the view is fully shown.
 */
fun View.showAnimated(endAction: (() -> Unit)? = null) {
    animate()
        .alpha(1f)
        .translationY(0f)
        .setDuration(50)
        .withStartAction { visibility = android.view.View.VISIBLE }
        .withEndAction(endAction)
        .start()
}

/**
 * Fades out while sliding 50 px down; GONE is set only at the end, so the view keeps its layout
 * space until the animation finishes.
 */
fun View.hideAnimated() {
    animate()
        .alpha(0f)
        .translationY(50f)
        .setDuration(50)
        .withEndAction { visibility = android.view.View.GONE }
        .start()
}

/**
 * From the first event on, the parent is asked not to intercept, so a swiping container can't take
 * over the gesture; the request is lifted on ACTION_UP. Returning false keeps the view's own touch
 * handling.
 */
fun View.removeSwipe() {
    setOnTouchListener { view, motionEvent ->
        view.parent.requestDisallowInterceptTouchEvent(true)
        if (motionEvent?.action?.and(MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            view.parent.requestDisallowInterceptTouchEvent(false)
        }
        false
    }
}

/**
 * Every touch event is consumed, so ordinary click listeners on the view never fire; nothing here
 * clears the selection once ACTION_UP has set it.
 */
fun View.onClickSelect(action: (view: View) -> Unit) {
    setOnTouchListener { view, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> view.isPressed = true
            MotionEvent.ACTION_UP -> {
                view.isSelected = true
                view.isPressed = false
                action(view)
            }
            MotionEvent.ACTION_CANCEL -> view.isPressed = false
        }
        true
    }
}

/**
 * Differs from onClickSelect only in flipping isSelected before action runs, so action sees the
 * new state.
 */
fun View.onClickSelectDeselect(action: (view: View) -> Unit) {
    setOnTouchListener { view, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> view.isPressed = true
            MotionEvent.ACTION_UP -> {
                view.isSelected = !view.isSelected
                view.isPressed = false
                action(view)
            }
            MotionEvent.ACTION_CANCEL -> view.isPressed = false
        }
        true
    }
}

/**
 * Listens window insets. Add top padding and return received insets.
 */
fun View.listenTopInset() {
    // The top padding is replaced by the system bar inset, not added to it; returning the insets
    // unconsumed lets child views still receive them.
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        val topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        setPadding(
            paddingLeft,
            topInset,
            paddingRight,
            paddingBottom
        )

        return@setOnApplyWindowInsetsListener insets
    }
}

/**
 * Listens window insets. Add bottom padding and return received insets.
 */
fun View.listenBottomInset() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        setPadding(
            paddingLeft,
            paddingTop,
            paddingRight,
            bottomInset
        )

        return@setOnApplyWindowInsetsListener insets
    }
}

/**
 * Listens window insets. Add top and bottom padding and return received insets.
 */
fun View.listenTopAndBottomInsets() {
    // A view keeps one insets listener, so calling the top and bottom helpers in turn would leave
    // only the bottom one.
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        val topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        setPadding(
            paddingLeft,
            topInset,
            paddingRight,
            bottomInset
        )

        return@setOnApplyWindowInsetsListener insets
    }
}

/**
 * Listens window insets. Add bottom padding if IME appeared and return received insets.
 */
fun View.listenBottomInsetIme(container: View? = null) {
    val defaultPadding = paddingBottom
    var keyboardPadding = 0
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom

        // For example, a padding of 16 and a navigation bar of 48 give a floor of 64.
        keyboardPadding = defaultPadding + bottomInset
        setPadding(
            paddingLeft,
            paddingTop,
            paddingRight,
            keyboardPadding
        )

        // The listener removes itself after the first non-zero bar inset, so later dispatches no
        // longer reset the bottom padding.
        if (bottomInset > 0) {
            ViewCompat.setOnApplyWindowInsetsListener(this, null)
        }

        return@setOnApplyWindowInsetsListener insets
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        ViewCompat.setWindowInsetsAnimationCallback(
            this,
            object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
                override fun onProgress(
                    insets: WindowInsetsCompat,
                    runningAnimations: MutableList<WindowInsetsAnimationCompat>
                ): WindowInsetsCompat {
                    // Only IME animations change the padding; other inset animations leave the
                    // insets and padding as they are.
                    val imeAnimation =
                        runningAnimations.find { it.typeMask and WindowInsetsCompat.Type.ime() != 0 }
                            ?: return insets
                    val imeBottom =
                        insets.getInsets(WindowInsetsCompat.Type.ime()).bottom + defaultPadding
                    // With the keyboard at 800 and a floor of 64 the padding is 816; when the
                    // keyboard closes to 0 it returns to 64, not 16.
                    val bottomPadding = if (imeBottom < keyboardPadding) keyboardPadding else imeBottom
                    setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
                    return insets
                }
            })
    } else {
        // Before API 30 the keyboard height is estimated from the visible display frame on every
        // global layout of the window.
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            // With a container, its height minus its top padding is the reference; otherwise the
            // root view's height below the visible frame's top (the status bar) is used. For
            // example, root 2000 and a visible frame from 50 to 1250 give 750.
            val containerHeight = container?.let { it.height - it.paddingTop } ?: (rootView.height - rect.top)
            // A container 1800 high with no top padding and a frame from 50 to 1050 leaves 800
            // outside the frame, which is taken as the keyboard.
            val invisibleScreenHeight = containerHeight - (rect.bottom - rect.top)
            val imeBottom = invisibleScreenHeight + defaultPadding
            val bottomPadding = if (imeBottom < keyboardPadding) keyboardPadding else imeBottom
            setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
        }
    }

}
