/*
 * A header bar that builds its content in code: a RelativeLayout inside this FrameLayout holds a
 * styled action button and a centered title. The header_title attribute sets the title text, and
 * header_button chooses the button, with the close type as the default. The button and the title
 * are created once in init; onCloseButtonClicked and headerTitle act on them afterwards.
 */
package com.rallenix.client.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.rallenix.client.R

class Header(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    private companion object {
        @Deprecated("Not use")
        const val BUTTON_TYPE_BACK = 0
        const val BUTTON_TYPE_CLOSE = 1

        @Deprecated("Move close button in other layout")
        const val BUTTON_TYPE_NONE = 2
    }

    var headerTitle: String
        get() {
            // A missing text reads as an empty string.
            return (titleTextView.text ?: "").toString()
        }
        set(value) {
            titleTextView.text = value
        }

    private val relativeLayout: RelativeLayout
    private val closeButton: Button
    private val titleTextView: TextView

    init {
        relativeLayout = RelativeLayout(context, attrs)
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.Header, 0, 0)
        val headerTitle = attributes.getString(R.styleable.Header_header_title) ?: ""
        val typeCloseButton =
            attributes.getInt(R.styleable.Header_header_button, BUTTON_TYPE_CLOSE)
        attributes.recycle()

        addView(relativeLayout)

        // The button is added before the title, so where the two overlap the title is drawn above
        // it.
        closeButton = addCloseButton(typeCloseButton)
        titleTextView = addTitleTextView(headerTitle)
    }


    private fun addTitleTextView(headerTitle: String): TextView {
        val titleTextView = TextView(
            context,
            null,
            0,
            R.style.Theme_RalleNixClientApp_HeaderText
        )
        titleTextView.text = headerTitle

        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)

        relativeLayout.addView(titleTextView, layoutParams)

        return titleTextView
    }

    private fun addCloseButton(typeCloseButton: Int): Button {
        val marginLayoutParams = MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The same edge_indent dimension, converted from a float to whole pixels, is used on all
        // four sides.
        marginLayoutParams.setMargins(
            resources.getDimension(R.dimen.edge_indent).toInt(),
            resources.getDimension(R.dimen.edge_indent).toInt(),
            resources.getDimension(R.dimen.edge_indent).toInt(),
            resources.getDimension(R.dimen.edge_indent).toInt()
        )

        val layoutParams = RelativeLayout.LayoutParams(marginLayoutParams)

        val button: Button
        // Type 0 gets the back style at the start edge; every other value, including 2, gets the
        // close style at the end edge.
        if (typeCloseButton == BUTTON_TYPE_BACK) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
            button = Button(
                context,
                null,
                0,
                R.style.Theme_RalleNixClientApp_BackButton
            )
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            button = Button(
                context,
                null,
                0,
                R.style.Theme_RalleNixClientApp_CloseButton
            )
        }
        relativeLayout.addView(button, layoutParams)

        // INVISIBLE is used rather than GONE, so the hidden button still takes up its space.
        if (typeCloseButton == BUTTON_TYPE_NONE) {
            button.visibility = INVISIBLE
        }

        return button
    }

    /**
     * When close button clicked, add corresponding action.
     */
    fun onCloseButtonClicked(function: () -> Unit) {
        // This sets the button's one click listener, so each call replaces the previous action.
        closeButton.setOnClickListener {
            function()
        }
    }
}
