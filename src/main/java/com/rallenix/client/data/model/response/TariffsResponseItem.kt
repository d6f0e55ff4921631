/*
 * Holds one tariff offer as an immutable value with prices, discounts, distances and currency
 * details, and can be passed between Android components in a Parcel.
 */
package com.rallenix.client.data.model.response

import android.os.Parcelable
import com.rallenix.client.data.model.enumeration.TowCategory
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel writing and reading code from the constructor properties, so each
 * one, tariff included, must have a type it can write.
 */
@Parcelize
data class TariffsResponseItem(
    val id: String,
    val cardDiscount: Int,
    val currencyCode: String,
    val currencyName: String,
    val currencySign: String,
    val discount: Int,
    val discountValue: Int,
    val kasko: Int,
    val loadFactor: Double,
    val orderDistance: Int,
    val paymentTypeDiscount: Int,
    val platformPrice: Int,
    val price: Int,
    val priceCtx: Double,
    val priceUsd: Double,
    val promoDiscountAbsolute: Int,
    val promoDiscountPercents: Int,
    val routeDiscount: Int,
    val supplierTime: Int,
    val tariff: TowCategory,
    val tariffName: String,
    val toClientDistance: Int
) : Parcelable
