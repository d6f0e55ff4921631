/*
 * A compound address input inflated from a layout: an edit text with a clear button, a loading
 * spinner, a map button and a point marker. The point_type attribute picks both the marker image
 * and the hint: 0 means point A and any other value means point B. Text edits pass through a
 * TextWatcher, which updates the clear button and then calls the onTextChanged callback. Focus
 * changes toggle the additional layout and call onFocus. Each callback setter stores a single
 * lambda, so a later call replaces the earlier one.
 */
package com.rallenix.client.app.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.rallenix.client.R
import com.rallenix.client.app.util.hideSoftKeyboard
import com.rallenix.client.app.util.setSelectionToEnd
import com.rallenix.client.app.util.showSoftKeyboardWithFocus

class AddressTextField(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    companion object {
        private const val FORWARD_IMAGE_TYPE_FROM = 0
        private const val FORWARD_IMAGE_TYPE_TO = 1
    }

    private var onTextChanged: ((addressTextField: AddressTextField) -> Unit)? = null
    private var onFocus: ((addressTextField: AddressTextField) -> Unit)? = null
    private var onMapButtonClicked: ((addressTextField: AddressTextField) -> Unit)? = null

    private val editText: EditText
    /**
     * Setting text fires the TextWatcher, so the onTextChanged callback also runs for changes made
     * in code; the cursor is then moved to the end.
     */
    var text: String
        get() = editText.text.toString()
        set(value) {
            editText.setText(value)
            editText.setSelectionToEnd()
        }

    private val loadingBar: ProgressBar
    /**
     * The value is derived from the spinner's visibility rather than stored, and the spinner and
     * the clear button are never shown together.
     */
    var isLoading: Boolean
        get() {
            return loadingBar.visibility == VISIBLE
        }
        set(value) {
            if (value) {
                clearButton.visibility = GONE
                loadingBar.visibility = VISIBLE
            } else {
                // The spinner is hidden first, so hideOrShowClearButton reads isLoading as false
                // and can show the button again.
                loadingBar.visibility = GONE
                hideOrShowClearButton()
            }
        }

    private val clearButton: ImageView
    private val textFieldLayout: LinearLayout
    private val additionalLayout: LinearLayout
    private val mapButton: TextView
    private val pointTypeLayout: FrameLayout

    init {
        // The layout must be inflated into this view before the lookups below can find its
        // children.
        inflate(context, R.layout.view_address_text_field, this)
        editText = findViewById(R.id.editText)
        loadingBar = findViewById(R.id.loadingBar)
        clearButton = findViewById(R.id.clearButton)
        textFieldLayout = findViewById(R.id.textFieldLayout)
        additionalLayout = findViewById(R.id.additionalLayout)
        mapButton = findViewById(R.id.mapButton)
        pointTypeLayout = findViewById(R.id.pointTypeLayout)

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.AddressTextField, 0, 0)
        // When the attribute is missing, the field defaults to point B.
        val typeForwardImage = attributes.getInt(
            R.styleable.AddressTextField_point_type,
            FORWARD_IMAGE_TYPE_TO
        )
        attributes.recycle()

        addForwardImage(typeForwardImage)
        setHint(typeForwardImage)

        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                hideOrShowClearButton()
                onTextChanged?.invoke(this@AddressTextField)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                textFieldLayout.isSelected = true
                additionalLayout.visibility = VISIBLE
                onFocus?.invoke(this)
                // The cursor move is posted so that it happens after the current focus and touch
                // handling has run.
                editText.post { editText.setSelectionToEnd() }
            } else {
                textFieldLayout.isSelected = false
                additionalLayout.visibility = GONE
                // Scrolls back so that the start of a long address shows while the field is not
                // focused.
                editText.post { editText.scrollTo(0, 0) }
            }

        }

        clearButton.setOnClickListener {
            // Clearing goes through the TextWatcher, which hides this button and notifies the
            // callback.
            editText.setText("")
        }

        mapButton.setOnClickListener {
            onMapButtonClicked?.invoke(this)
        }
    }

    /**
     * Equal text is skipped because setting it would still fire the text callback and move the
     * cursor, which could loop if the callback writes the text back.
     */
    fun setTextIfNotEquals(newText: String) {
        if (this.text != newText){
            this.text = newText
        }
    }

    /**
     * When text changed, add corresponding action.
     */
    fun onTextChanged(function: (addressTextField: AddressTextField) -> Unit) {
        this.onTextChanged = function
    }

    /**
     * When field received focus, add corresponding action.
     */
    fun onFocus(function: (addressTextField: AddressTextField) -> Unit) {
        this.onFocus = function
    }

    /**
     * When map button clicked, add corresponding action.
     */
    fun onMapButtonClicked(function: (addressTextField: AddressTextField) -> Unit) {
        this.onMapButtonClicked = function
    }

    fun showSoftKeyboardWithFocus() {
        editText.showSoftKeyboardWithFocus()
    }

    fun hideSoftKeyboard() {
        editText.hideSoftKeyboard()
    }

    private fun addForwardImage(typeForwardImage: Int) {
        val imageView = ImageView(context)
        if (typeForwardImage == FORWARD_IMAGE_TYPE_FROM) {
            imageView.setImageResource(R.drawable.ic_point_a)
        } else {
            imageView.setImageResource(R.drawable.ic_point_b)
        }

        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layoutParams.addRule(CENTER_IN_PARENT)

        pointTypeLayout.addView(imageView, layoutParams)
    }

    private fun setHint(typeForwardImage: Int) {
        val hint = if (typeForwardImage == FORWARD_IMAGE_TYPE_FROM) {
            resources.getString(R.string.fragment_route_point_a_hint)
        } else {
            resources.getString(R.string.fragment_route_point_b_hint)
        }
        editText.hint = hint
    }

    private fun hideOrShowClearButton() {
        // The button is hidden while the field is empty or loading, and shown otherwise.
        if (editText.text.toString().isEmpty() || isLoading) {
            clearButton.visibility = GONE
        } else {
            clearButton.visibility = VISIBLE
        }
    }
}
