package com.rallenix.client.data.storage

import com.rallenix.client.data.model.enumeration.PaymentType
import com.rallenix.client.data.model.response.PaymentMethod
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GeneratingPaymentMethodStorage @Inject constructor() {

    /**
     * Each call builds a new PaymentMethod and nothing is stored. cardInfo is always null here.
     */
    fun fetchCashPaymentMethod(): PaymentMethod {
        return PaymentMethod(
            type = PaymentType.cash,
            cardInfo = null
        )
    }

    fun fetchGooglePayPaymentMethod(): PaymentMethod {
        return PaymentMethod(
            type = PaymentType.googlePay,
            cardInfo = null
        )
    }
}
