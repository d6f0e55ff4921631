/*
 * Holds the editable fields of one order, from payment and pricing to route points, vehicle,
 * tariff and promo discounts. Constructor parameters only seed mutable properties. Three setters
 * also send an analytics event when a meaningful value is assigned, while the other fields are
 * plain.
 */
package com.rallenix.client.domain.utils.config

import com.rallenix.client.app.model.Address
import com.rallenix.client.app.util.AnalyticsUtils
import com.rallenix.client.data.model.enumeration.PaymentType
import com.rallenix.client.data.model.enumeration.TowCategory

/**
 * Underscore-prefixed parameters feed properties with custom setters; initialization writes the
 * backing field directly, so building an Order with these values sends no analytics event.
 */
class Order(
    paymentType: PaymentType = PaymentType.cash,
    cardId: String = "",
    priceId: String = "",
    price: Int = 0,
    discountValue: Int = 0,
    _vehicleCategory: VehicleCategory? = null,
    blockedWheels: Int = 0,
    comment: String? = null,
    pointA: Address? = null,
    _pointB: Address? = null,
    tariff: TowCategory = TowCategory.OW,
    tariffTime: Int = 0,
    _promocode: String = "",
    promoId: String? = null,
    scheduled: Long? = null,
    promoDiscountPercents: Int = 0,
    promoDiscountAbsolute: Int = 0
) {

    var paymentType = paymentType
    var cardId = cardId
    var priceId = priceId
    var price = price
    var discountValue = discountValue
    var blockedWheels = blockedWheels
    var comment = comment
    var pointA = pointA
    var tariff = tariff
    var tariffTime = tariffTime
    var promoId = promoId
    var scheduled = scheduled
    var promoDiscountPercents = promoDiscountPercents
    var promoDiscountAbsolute = promoDiscountAbsolute

    var pointB: Address? = _pointB
        set(value) {
            // Only a non-null destination is reported; setting pointB to null stays silent, and
            // the field is stored either way.
            if (value != null) AnalyticsUtils.selectDestination()
            field = value
        }

    var vehicleCategory: VehicleCategory? = _vehicleCategory
        set(value) {
            // Reports the chosen category's name; assigning null clears the choice without an
            // event.
            if (value != null) AnalyticsUtils.selectCar(value.name)
            field = value
        }

    var promocode: String = _promocode
        set(value) {
            // Blank codes, such as an empty or spaces-only string, skip the event; assigning the
            // same code again fires it again.
            if (value.isNotBlank()) {
                AnalyticsUtils.promoCodeAdd(value)
            }
            field = value
        }

}
