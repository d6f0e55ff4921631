/*
 * Sets a snackbar's gravity inside its FrameLayout parent and returns it for chaining.
 */
package com.rallenix.client.app.util

import android.widget.FrameLayout

import com.google.android.material.snackbar.Snackbar

fun Snackbar.setGravity(gravity: Int): Snackbar {
	val params = view.layoutParams as FrameLayout.LayoutParams
	params.gravity = gravity
	view.layoutParams = params
	return this
}
