/*
 * Shows a vehicle registration as a row of TextViews, with digit runs at the full text size and
 * letter runs and the region code at a smaller size. Sizes, style, colour and font come from XML
 * attributes in init, before the initial text is assigned, because setting text rebuilds the
 * children from those fields. Each assignment to text inserts spaces, then parseText removes all
 * child views and rebuilds them by splitting the string from its end into alternating runs of
 * digits and non-digits.
 */
package com.rallenix.client.app.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.rallenix.client.R

class VehicleRegistrationNumber(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val textSize: Float
    private val smallTextSize: Float
    private val dividerWidth: Int
    private val textStyle: Int
    private val textColor: Int
    private val fontFamily: Typeface?

    var text: String = ""
        set(value) {
            // Strings of six or more characters are spaced as one, three, two and the rest, so
            // "A123BC77" becomes "A 123 BC 77"; shorter ones are kept as given.
            field = if (value.length < 6) {
                value
            } else {
                "${value[0]} ${value.substring(1, 4)} ${value.substring(4, 6)} ${value.substring(6)}"
            }
            parseText(field)
        }

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.VehicleRegistrationNumber, 0, 0)
        textSize = typedArray.getDimensionPixelSize(
            R.styleable.VehicleRegistrationNumber_android_textSize,
            13
        ).toFloat()
        // With the 13 px default, small text is about 9.9 px and the divider is 2 px.
        smallTextSize = textSize / 1.31f
        dividerWidth = (textSize / 6).toInt()
        textStyle = typedArray.getInteger(R.styleable.VehicleRegistrationNumber_android_textStyle, 0)
        textColor = typedArray.getColor(R.styleable.VehicleRegistrationNumber_android_textColor, Color.BLACK)
        fontFamily = typedArray.getResourceId(R.styleable.VehicleRegistrationNumber_android_fontFamily, 0)
            .takeIf { it > 0 }
            ?.let { ResourcesCompat.getFont(context, it) }
        // Must come after the style fields are set, since the setter builds TextViews from them.
        text = typedArray.getString(R.styleable.VehicleRegistrationNumber_android_text) ?: ""
        typedArray.recycle()
    }

    private fun parseText(registration: String) {
        removeAllViews()
        // Spaces from the setter are dropped again; runs are found by digit and non-digit
        // boundaries instead.
        var uniformRegistration = registration.filter { it != ' ' }.uppercase()

        // add regionCode
        val regionCode = uniformRegistration.takeLastWhile { it.isDigit() }
        if (regionCode.isNotEmpty()) {
            val regionCodeTextView = initTextView(regionCode, smallTextSize)
            regionCodeTextView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            regionCodeTextView.gravity = Gravity.TOP
            addView(regionCodeTextView)
        }
        // For "A123BC77" the region code is "77", leaving "A123BC" for the loop.
        uniformRegistration = uniformRegistration.dropLast(regionCode.length)

        // add vehicle number and code letters
        while (true) {
            if (uniformRegistration.isEmpty()) break

            // trailing digits form the vehicle number, otherwise trailing letters form the code letters
            val vehicleNumber = uniformRegistration.takeLastWhile { it.isDigit() }
            val currentTextView: TextView

            when {
                vehicleNumber.isEmpty() -> {
                    val codeLetter = uniformRegistration.takeLastWhile { !it.isDigit() }
                    currentTextView = initTextView(codeLetter, smallTextSize)
                    uniformRegistration = uniformRegistration.dropLast(codeLetter.length)
                }
                else -> {
                    currentTextView = initTextView(vehicleNumber, textSize)
                    uniformRegistration = uniformRegistration.dropLast(vehicleNumber.length)
                }
            }

            currentTextView.layoutParams = LayoutParams(MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                marginEnd = dividerWidth
            })
            // Inserting at index 0 keeps the runs in reading order ahead of the region code: "BC",
            // then "123", then "A" end up as A, 123, BC, 77.
            addView(currentTextView, 0)
        }
    }

    private fun initTextView(content: String, size: Float) = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        // A null fontFamily falls back to the default family with the given style.
        setTypeface(Typeface.create(fontFamily, textStyle))
        setTextColor(textColor)
        text = content
    }

}
