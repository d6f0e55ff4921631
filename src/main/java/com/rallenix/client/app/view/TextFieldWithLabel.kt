/*
 * Wraps an EditText and a label TextView from one layout into a single input field, reading its
 * label, optional mask, input type, IME options and hint from XML attributes once in init. When a
 * mask is given, typed text passes through a MaskFormatWatcher and listeners get the unformatted
 * characters; otherwise a plain TextWatcher reports the raw text. Both paths meet in
 * doAfterTextChanged, which forwards to whatever callback onTextChanged registered. The label
 * TextView doubles as the error line: showError swaps in the message and sets the activated state,
 * and hideError restores the stored label.
 */
package com.rallenix.client.app.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.rallenix.client.R
import com.rallenix.client.app.util.hideSoftKeyboard
import com.rallenix.client.app.util.setSelectionToEnd
import com.rallenix.client.app.util.showSoftKeyboardWithFocus
import ru.tinkoff.decoro.FormattedTextChangeListener
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.slots.PredefinedSlots
import ru.tinkoff.decoro.slots.Slot
import ru.tinkoff.decoro.watchers.FormatWatcher
import ru.tinkoff.decoro.watchers.MaskFormatWatcher

class TextFieldWithLabel(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    private val editText: EditText
    private val labelTextView: TextView

    private val label: String
    private var onTextChanged: ((String) -> Unit)? = null
    private var onFocus: (() -> Unit)? = null
    /**
     * Defaults to hiding the keyboard; passing null to onImeActionClicked removes even that.
     */
    private var onImeActionClicked: (() -> Unit)? = { hideSoftKeyboard() }

    /**
     * Non-null only when a mask attribute was supplied; it decides how text, isFull and change
     * callbacks read the field.
     */
    private val formatWatcher: FormatWatcher?

    init {
        inflate(context, R.layout.view_text_field_with_label, this)
        editText = findViewById(R.id.editText)
        labelTextView = findViewById(R.id.labelTextView)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextFieldWithLabel, 0, 0)
        label = typedArray.getString(R.styleable.TextFieldWithLabel_text_field_label) ?: ""
        val mask = typedArray.getString(R.styleable.TextFieldWithLabel_text_field_mask)
        val inputType = typedArray.getInt(R.styleable.TextFieldWithLabel_android_inputType, InputType.TYPE_CLASS_TEXT)
        val imeOptions = typedArray.getInt(R.styleable.TextFieldWithLabel_android_imeOptions, EditorInfo.IME_ACTION_DONE)
        val hint = typedArray.getString(R.styleable.TextFieldWithLabel_android_hint) ?: ""
        typedArray.recycle()

        // Masked fields skip the hint-setting overload because addMask sets the hint itself, and
        // they skip its TextWatcher because the watcher's callback reports changes instead.
        when {
            mask != null -> {
                configureEditText(imeOptions, inputType)
                formatWatcher = addMask(mask, hint)
            }
            else -> {
                configureEditText(imeOptions, inputType, hint)
                formatWatcher = null
            }
        }
        labelTextView.text = label
    }


    /**
     * With a mask this returns only the characters in input slots, while maskedText returns the
     * text as displayed.
     */
    var text: String
        get() = formatWatcher?.let { takeTextFromFormatWatcher(it) } ?: takeTextFromEditable(editText.text)
        set(value) {
            editText.setText(value)
            editText.setSelectionToEnd()
        }

    val maskedText: String
        get() = takeTextFromEditable(editText.text)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        editText.hideSoftKeyboard()
    }

    /**
     * Assigning text always rewrites the EditText, moves the cursor and fires change callbacks, so
     * equal values are skipped.
     */
    fun setTextIfNotEquals(newText: String) {
        if (text != newText) {
            text = newText
        }
    }

    /**
     * Always false for an unmasked field, since there is no mask to be filled.
     */
    fun isFull(): Boolean = formatWatcher?.mask?.filled() ?: false

    /**
     * Replaces the whole filters array rather than adding to it.
     */
    fun inputFilter(inputFilter: InputFilter) {
        editText.filters = arrayOf(inputFilter)
    }

    fun onTextChanged(function: (String) -> Unit) {
        onTextChanged = function
    }

    fun onFocus(function: () -> Unit) {
        onFocus = function
    }

    fun onImeActionClicked(function: (() -> Unit)?) {
        onImeActionClicked = function
    }

    fun showSoftKeyboardWithFocus() {
        editText.showSoftKeyboardWithFocus()
    }

    fun hideSoftKeyboard() {
        editText.hideSoftKeyboard()
    }

    fun showError(text: String) {
        labelTextView.text = text
        // The activated state lets state-list drawables and colours on both views show the error
        // look.
        editText.isActivated = true
        labelTextView.isActivated = true
    }

    fun hideError() {
        labelTextView.text = label
        editText.isActivated = false
        labelTextView.isActivated = false
    }


    private fun configureEditText(imeOptions: Int, inputType: Int, hint: String) {
        configureEditText(imeOptions, inputType)
        editText.hint = hint
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { doAfterTextChanged(takeTextFromEditable(s)) }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun configureEditText(imeOptions: Int, inputType: Int) {
        editText.imeOptions = imeOptions
        editText.inputType = inputType
        editText.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) onFocus?.invoke() }
        // The action is handled only when its id equals the whole imeOptions value, such as
        // IME_ACTION_DONE by default; a handled action returns true even when no callback is set.
        editText.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                editText.imeOptions -> {
                    onImeActionClicked?.invoke()
                    true
                }
                else -> false
            }
        }
    }

    private fun addMask(mask: String, hint: String): FormatWatcher {
        // Terminated means the mask holds only as many characters as it has slots.
        val maskImpl = MaskImpl.createTerminated(parseMask(mask))
        // The hint is pushed through the mask so it appears with the same decorations as typed
        // text, then the mask is cleared so the field starts empty; if formatting leaves nothing,
        // the raw hint is used.
        maskImpl.insertFront(hint)
        val newHint = maskImpl.toString()
        maskImpl.clear()
        if (newHint.isNotEmpty()) editText.hint = newHint else editText.hint = hint
        return MaskFormatWatcher(maskImpl).also { watcher ->
            watcher.installOn(editText)
            watcher.setCallback(object : FormattedTextChangeListener {
                override fun beforeFormatting(oldValue: String, newValue: String): Boolean = false
                override fun onTextFormatted(formatter: FormatWatcher, newFormattedText: String) {
                    // Listeners get the unformatted value, matching what the text getter returns.
                    doAfterTextChanged(takeTextFromFormatWatcher(formatter))
                }
            })
        }
    }

    /**
     * Each '_' becomes a digit slot and every other character a fixed slot, so "__-__" yields
     * digit, digit, '-', digit, digit.
     */
    private fun parseMask(mask: String): Array<Slot> {
        val slots = arrayListOf<Slot>()
        for (char in mask) {
            when (char) {
                '_' -> slots.add(PredefinedSlots.digit())
                else -> {
                    // The decoration tag keeps fixed characters out of toUnformattedString.
                    val hardcodedSlot = PredefinedSlots.hardcodedSlot(char).withTags(Slot.TAG_DECORATION)
                    slots.add(hardcodedSlot)
                }
            }
        }
        return slots.toTypedArray()
    }

    private fun doAfterTextChanged(text: String) {
        onTextChanged?.invoke(text)
    }

    private fun takeTextFromFormatWatcher(formatWatcher: FormatWatcher): String =
        formatWatcher.mask.toUnformattedString()

    /**
     * A null Editable reads as an empty string.
     */
    private fun takeTextFromEditable(editable: Editable?) = (editable ?: "").toString()
}
