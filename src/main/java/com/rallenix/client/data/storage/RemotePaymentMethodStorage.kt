/*
 * Loads the saved cards for a device and token, and saves a new card cryptogram, through
 * RalleNixApi. Both calls count any status code in responseOkList as success. Any other code
 * becomes an empty list or false rather than an exception.
 */
package com.rallenix.client.data.storage

import com.rallenix.client.data.api.RalleNixApi
import com.rallenix.client.data.api.constant.responseOkList
import com.rallenix.client.data.model.enumeration.PaymentType
import com.rallenix.client.data.model.request.Cryptogram
import com.rallenix.client.data.model.response.CardInfo
import com.rallenix.client.data.model.response.PaymentMethod
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RemotePaymentMethodStorage @Inject constructor(
    private val ralleNixApi: RalleNixApi
) {

    suspend fun fetchSavedCardPaymentMethodList(
        deviceId: String,
        token: String
    ): List<PaymentMethod> {
        val response = ralleNixApi.fetchCardList(
            deviceId, token
        )
        // Gson needs the full generic type from a TypeToken subclass, because a plain class
        // literal would lose the CardInfo element type.
        val type = object : TypeToken<List<CardInfo>>() {}.type
        val cards = if (response.code() in responseOkList) {
            Gson().fromJson<List<CardInfo>>(response.body(), type)
        } else emptyList()

        // Each card is wrapped as a PaymentMethod of type card, so three cards give three entries
        // in the same order.
        return cards.map { PaymentMethod(PaymentType.card, it) }
    }

    suspend fun saveCardPaymentMethod(
        deviceId: String,
        token: String,
        cryptogram: Cryptogram
    ): Boolean {
        val response = ralleNixApi.saveCard(
            deviceId, token, cryptogram
        )
        return response.code() in responseOkList
    }
}
