/*
 * Keyboard and cursor helpers for EditText; showing the keyboard and moving the cursor act only
 * when the field has focus, so showSoftKeyboardWithFocus shows it only if requestFocus succeeds.
 */
package com.rallenix.client.app.util

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

fun EditText.showSoftKeyboardWithFocus() {
    if (requestFocus()) showSoftKeyboard()
}

fun EditText.showSoftKeyboard() {
    if (hasFocus()) {
        val methodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        methodManager.showSoftInput(this, 0)
    }
}

fun EditText.hideSoftKeyboard() {
    val methodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Hiding goes by window token, so it works even when this field lacks focus.
    methodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun EditText.setSelectionToEnd() {
    if (hasFocus()) {
        setSelection(text.length)
    }
}
