/*
 * Builds Google Pay request JSON and wraps it for the Wallet API. baseRequest and
 * baseCardPaymentMethod make fresh objects per call and feed both isReadyToPay, which asks about
 * cards without tokenization, and createPaymentDataRequest, which adds gateway tokenization and
 * transaction info. A caller makes the client with createPaymentsClient, formats a price with
 * formatPrice, wraps it with createTransaction and passes that to createPaymentDataRequest.
 */
package com.rallenix.client.app.util

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.rallenix.client.BuildConfig
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

/**
 * Google Pay request JSON (API version 2.0): cards only, tokenized by the card gateway with the
 * merchant key from the current details.
 */
object PaymentsUtils {

    private const val GATEWAY = "cloudpayments"
    private const val CURRENCY_CODE = "RUB"
    private const val COUNTRY_CODE = "RU"

    private val allowedCardNetworks = JSONArray(listOf("MASTERCARD", "VISA"))
    private val allowedCardAuthMethods = JSONArray(listOf("PAN_ONLY", "CRYPTOGRAM_3DS"))

    /**
     * Built anew on each call because JSONObject.put changes the object in place, so a shared
     * instance would collect keys from earlier requests.
     */
    private fun baseRequest(): JSONObject = JSONObject()
        .put("apiVersion", 2)
        .put("apiVersionMinor", 0)

    private fun baseCardPaymentMethod(): JSONObject = JSONObject()
        .put("type", "CARD")
        .put(
            "parameters", JSONObject()
                .put("allowedAuthMethods", allowedCardAuthMethods)
                .put("allowedCardNetworks", allowedCardNetworks)
        )

    private fun cardPaymentMethod(paymentKey: String): JSONObject = baseCardPaymentMethod()
        .put(
            "tokenizationSpecification", JSONObject()
                .put("type", "PAYMENT_GATEWAY")
                .put(
                    "parameters", JSONObject()
                        .put("gateway", GATEWAY)
                        .put("gatewayMerchantId", paymentKey)
                )
        )

    fun createPaymentsClient(activity: Activity): PaymentsClient {
        val environment =
            if (BuildConfig.DEBUG) WalletConstants.ENVIRONMENT_TEST else WalletConstants.ENVIRONMENT_PRODUCTION
        val walletOptions = Wallet.WalletOptions.Builder()
            .setEnvironment(environment)
            .build()
        return Wallet.getPaymentsClient(activity, walletOptions)
    }

    fun isReadyToPay(paymentsClient: PaymentsClient): Task<Boolean> {
        // The readiness check uses the card method without tokenizationSpecification, so no
        // merchant key is needed here.
        val request = baseRequest()
            .put("allowedPaymentMethods", JSONArray().put(baseCardPaymentMethod()))
        // Returns a Task whose Boolean answer arrives asynchronously to the caller's listeners.
        return paymentsClient.isReadyToPay(IsReadyToPayRequest.fromJson(request.toString()))
    }

    /**
     * Whole roubles as Google Pay's decimal string: 1500 gives "1500.00".
     */
    fun formatPrice(price: Int): String = String.format(Locale.ROOT, "%d.00", price)

    /**
     * The price must already be a decimal string such as formatPrice gives. FINAL marks the total
     * as settled, not estimated.
     */
    fun createTransaction(price: String): JSONObject = JSONObject()
        .put("totalPrice", price)
        .put("totalPriceStatus", "FINAL")
        .put("currencyCode", CURRENCY_CODE)
        .put("countryCode", COUNTRY_CODE)

    /**
     * paymentKey becomes gatewayMerchantId inside the tokenization parameters. transaction is
     * placed as given, so its fields must already follow the transactionInfo format.
     */
    fun createPaymentDataRequest(transaction: JSONObject, paymentKey: String): PaymentDataRequest {
        val request = baseRequest()
            .put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod(paymentKey)))
            .put("transactionInfo", transaction)
        return PaymentDataRequest.fromJson(request.toString())
    }
}
