/*
 * Carries the details of one client order as a read-only response model with no behaviour of its
 * own; the constructor requires the non-null properties, while the nullable ones may be left as
 * null.
 */
package com.rallenix.client.data.model.response

import com.rallenix.client.data.model.enumeration.OrderStatus

/**
 * As a data class, equals, hashCode, toString, copy and the componentN functions all come from the
 * constructor properties in declaration order. Reordering, adding or removing a property therefore
 * shifts positional constructor calls and destructuring.
 */
data class ClientOrderDetails(
    val amount: Double?,
    val blockedWheels: Int,
    val branded: Boolean?,
    val calcAmount: Double,
    val carBrandName: String,
    val carId: String,
    val carModelName: String,
    val carWeight: Int?,
    val city: String,
    val clientComment: String,
    val clientId: String,
    val createdDate: Long,
    val creditCardId: String?,
    val creditCardLastDigits: String?,
    val creditCardType: String?,
    val destAddress: String,
    val destLat: Double,
    val destLng: Double,
    val distanceToSource: Int,
    val id: String,
    val loadingTime: Int,
    val num: String,
    val paymentStatus: Boolean,
    val paymentType: String,
    val percent: Boolean?,
    val sourceAddress: String,
    val sourceLat: Double,
    val sourceLng: Double,
    val status: OrderStatus,
    val supplierFirstName: String?,
    val supplierId: String?,
    val supplierLastName: String?,
    val supplierPhone: String,
    val supplierSubtype: String?,
    val totalAmount: Double,
    val totalDistance: Int,
    val totalTime: Int,
    val truckBrand: String?,
    val truckImageRight: String?,
    val truckModel: String?,
    val truckRegnum: String?,
    val paymentLink: String?,
    val cancelCost: Int?,
    val assignedDate: Long
)
