/*
 * Sends named app events to two analytics back ends, Firebase Analytics and AppMetrica, through
 * one private helper. activate must run before any event method: it keeps the caller's Firebase
 * instance in a lateinit field and starts AppMetrica with a config built from the API key, with
 * logging on. Each public method fixes an event name and, where needed, builds a parameter map
 * from the private key constants. logEvent then sends string copies of the values to Firebase and
 * the untouched map to AppMetrica.
 */
package com.rallenix.client.app.util

import android.content.Context
import android.os.Bundle

import com.rallenix.client.data.model.enumeration.RegistrationResponseStatus
import com.rallenix.client.data.model.enumeration.TowCategory
import com.google.firebase.analytics.FirebaseAnalytics

import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig

object AnalyticsUtils {
    /**
     * Set only by activate; logging any event before that reads an uninitialized lateinit and
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    // Keys
    private const val ORDER_ID = "order_id"
    private const val ERROR = "error"
    private const val CAR_NAME = "car"
    private const val PRICE = "price"
    private const val FILING_TIME = "filing_time"
    private const val TARIFF = "tariff"
    private const val PROMO_CODE = "promocode"
    private const val RATE = "rate"
    private const val REASON = "reason"


    fun activate(applicationContext: Context, firebaseAnalytics: FirebaseAnalytics, apiKey: String) {
        val configuration = AppMetricaConfig.newConfigBuilder(apiKey)
            .withLogs()
            .build()
        this.firebaseAnalytics = firebaseAnalytics
        AppMetrica.activate(applicationContext, configuration)
    }

    fun orderByPhone() = logEvent("order_by_phone")
    fun registrationStart() = logEvent("registration_start")
    /**
     * The enum goes into the map as is; Firebase receives its toString text, and AppMetrica
     * receives the value itself.
     */
    fun registrationStartError(error: RegistrationResponseStatus) =
        logEvent("registration_start_error", mapOf(ERROR to error))

    fun registrationCodeError() = logEvent("registration_code_error")
    fun registrationComplete() = logEvent("registration_complete")
    fun selectDestination() = logEvent("select_destination")
    fun selectCar(modelName: String) = logEvent("select_car", mapOf(CAR_NAME to modelName))
    fun orderPriceCalc(price: Int, filingTime: Int) = logEvent(
        "order_price_calc",
        mapOf(PRICE to price, FILING_TIME to filingTime)
    )

    /**
     * Reuses the PRICE and FILING_TIME keys from orderPriceCalc, so both events report these
     * values under the same parameter names.
     */
    fun selectTariff(tariff: TowCategory, price: Int, filingTime: Int) = logEvent(
        "select_tariff",
        mapOf(TARIFF to tariff, PRICE to price, FILING_TIME to filingTime)
    )

    fun promoCodeAdd(promoCode: String) = logEvent("promocode_add", mapOf(PROMO_CODE to promoCode))
    fun orderCreate(orderId: String) = logEvent("order_create", mapOf(ORDER_ID to orderId))
    fun orderCreateScheduled(orderId: String) =
        logEvent("order_create_scheduled", mapOf(ORDER_ID to orderId))

    fun orderSupplierAccept(orderId: String) =
        logEvent("order_supplier_accept", mapOf(ORDER_ID to orderId))

    fun orderNoSuppliers(orderId: String) =
        logEvent("order_no_suppliers", mapOf(ORDER_ID to orderId))

    fun orderCancel(orderId: String, reason: String) =
        logEvent("order_cancel", mapOf(ORDER_ID to orderId, REASON to reason))

    fun orderRate(orderId: String, rate: Int) =
        logEvent("order_rate", mapOf(ORDER_ID to orderId, RATE to rate))

    fun orderTips(orderId: String) = logEvent("order_tips", mapOf(ORDER_ID to orderId))
    fun cardAdd() = logEvent("card_add")
    fun accountLogout() = logEvent("account_logout")
    fun tapToDestination() = logEvent("tap_to_destination")

    /**
     * Events without parameters use the empty default, so both back ends get the event name with
     * no parameters.
     */
    private fun logEvent(
        eventName: String,
        params: Map<String, Any> = emptyMap()
    ) {
        val bundle = Bundle()
        // Every value is stored as a string, so rate 5 becomes "5" and a TowCategory becomes its
        // toString text.
        params.forEach { (key, value) -> bundle.putString(key, value.toString()) }
        firebaseAnalytics.logEvent(eventName, bundle)
        AppMetrica.reportEvent(eventName, params)
    }
}
