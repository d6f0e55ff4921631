/*
 * Supplies the payment methods offered to the user: a cash method built by the generating storage,
 * saved cards fetched from remote storage, and no Google Pay method. Saving a card sends a
 * cryptogram to remote storage and logs an analytics event only when the save succeeds.
 */
package com.rallenix.client.data.repository

import com.rallenix.client.app.util.AnalyticsUtils
import com.rallenix.client.data.model.request.Cryptogram
import com.rallenix.client.data.model.response.PaymentMethod
import com.rallenix.client.data.storage.GeneratingPaymentMethodStorage
import com.rallenix.client.data.storage.RemotePaymentMethodStorage

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PaymentMethodRepository @Inject constructor(
    private val remotePaymentMethodStorage: RemotePaymentMethodStorage,
    private val generatingPaymentMethodStorage: GeneratingPaymentMethodStorage,
) {

    /**
     * Comes from the generating storage rather than the remote one, and takes no device id or
     * token.
     */
    fun fetchCashPaymentMethod(): PaymentMethod {
        return generatingPaymentMethodStorage.fetchCashPaymentMethod()
    }

    // Google Pay is never offered; the parameters are ignored.
    fun fetchGooglePayPaymentMethod(
        isGooglePayReady: Boolean,
        isOrderScheduled: Boolean
    ): PaymentMethod? {
        return null
    }

    suspend fun fetchSavedCardPaymentMethodList(
        deviceId: String,
        token: String,
    ): List<PaymentMethod> {
        // The device id and token authenticate the request, and the list is returned exactly as
        // remote storage gives it.
        return remotePaymentMethodStorage.fetchSavedCardPaymentMethodList(
            deviceId = deviceId,
            token = token,
        )
    }

    suspend fun saveCardPaymentMethod(
        deviceId: String,
        token: String,
        cryptogram: Cryptogram,
    ): Boolean {
        val isPaymentMethodSaved = remotePaymentMethodStorage.saveCardPaymentMethod(
            deviceId = deviceId,
            token = token,
            cryptogram = cryptogram
        )
        // A false result skips the cardAdd event, so analytics count only the cards that remote
        // storage reported as saved.
        if (isPaymentMethodSaved) {
            AnalyticsUtils.cardAdd()
        }
        return isPaymentMethodSaved
    }

}
