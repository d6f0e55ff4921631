/*
 * Picks an icon for each payment type through AppCompatResources, which also loads vector
 * drawables on older Android versions. The result is nullable because getDrawable can return null.
 */
package com.rallenix.client.app.util

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.appcompat.content.res.AppCompatResources

import com.rallenix.client.R
import com.rallenix.client.data.model.enumeration.PaymentType

object PaymentTypeUtils {

    fun fetchPaymentTypeImage(context: Context, type: PaymentType): Drawable? = when (type) {
        PaymentType.card -> AppCompatResources.getDrawable(context, R.drawable.ic_credit_card)
        PaymentType.cash -> AppCompatResources.getDrawable(context, R.drawable.ic_cash)
        // Account payments use the app's own rounded icon.
        PaymentType.account -> AppCompatResources.getDrawable(context, R.drawable.ic_rallenix_icon_rounded)
        PaymentType.googlePay -> AppCompatResources.getDrawable(context, R.drawable.ic_logo_google_pay)
        PaymentType.link -> AppCompatResources.getDrawable(context, R.drawable.ic_pay_link)
    }

}
