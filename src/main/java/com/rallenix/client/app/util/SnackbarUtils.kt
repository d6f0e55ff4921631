/*
 * Builds snackbars whose default content is replaced by an inflated custom layout with an optional
 * icon, heading and action, then shows them with top gravity. Every show helper goes through make
 * and differs only in icon and duration; network errors and rationales reuse the error style.
 */
package com.rallenix.client.app.util

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.updateMarginsRelative
import androidx.core.view.updatePadding
import androidx.core.view.updatePaddingRelative
import com.rallenix.client.R
import com.rallenix.client.databinding.SnackbarBinding
import com.google.android.material.snackbar.Snackbar

object SnackbarUtils {

    fun showCommon(view: View, text: String, duration: Int = Snackbar.LENGTH_SHORT) {
        make(view, duration, text).setGravity(Gravity.TOP).show()
    }

    fun showCommonError(view: View, text: String, duration: Int = Snackbar.LENGTH_SHORT) {
        make(
            view,
            duration,
            text,
            AppCompatResources.getDrawable(view.context, R.drawable.ic_alert)
        ).setGravity(Gravity.TOP).show()
    }

    fun showRationale(view: View, text: String) {
        // Rationales use the error style but stay on screen for LENGTH_LONG.
        showCommonError(view, text, Snackbar.LENGTH_LONG)
    }

    fun showCommonNetworkError(view: View) {
        val text = view.context.getString(R.string.common_network_error)
        showCommonError(view, text)
    }

    fun make(
        view: View,
        duration: Int,
        message: String,
        icon: Drawable? = null,
        heading: String? = null,
        action: Pair<String, (() -> Unit)>? = null,
    ): Snackbar {
        // The layout is inflated without a parent, so its layout params are set by hand below
        // before it is added.
        val binding = SnackbarBinding.inflate(LayoutInflater.from(view.context))
        // The built-in text is left empty because the message appears in the custom layout
        // instead.
        val snackbar = Snackbar.make(view, "", duration)

        binding.messageTextView.text = message
        binding.iconImageView.visibility = if (icon != null) {
            // With an icon the content drops its start padding; without one it drops its top and
            // bottom padding, and the icon is removed from the layout.
            binding.contentLayout.updatePaddingRelative(start = 0)
            binding.iconImageView.setImageDrawable(icon)
            View.VISIBLE
        } else {
            binding.contentLayout.updatePadding(top = 0, bottom = 0)
            View.GONE
        }
        binding.headingTextView.visibility = if (heading != null) {
            binding.headingTextView.text = heading
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.actionTextView.visibility = if (action != null) {
            binding.actionTextView.text = action.first
            // Tapping the action runs the callback first, then dismisses the snackbar.
            binding.actionTextView.setOnClickListener {
                action.second.invoke()
                snackbar.dismiss()
            }
            View.VISIBLE
        } else {
            View.GONE
        }

        val snackbarView = snackbar.view as Snackbar.SnackbarLayout
        // Clearing the default padding and background leaves only the custom layout visible.
        snackbarView.setPadding(0, 0, 0, 0)
        snackbarView.setBackgroundColor(Color.TRANSPARENT)

        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.updateMarginsRelative(start = 0)
        binding.root.layoutParams = layoutParams
        // Index 0 puts the custom view ahead of the snackbar's own children, whose text stays
        // empty.
        snackbarView.addView(binding.root, 0)

        return snackbar
    }
}
