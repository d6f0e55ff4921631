/*
 * Carries the chosen price, an optional card, payment token and payment type for taking a booking,
 * and flattens them into an Android Parcel and back. The Parcel constructor must read the fields
 * in exactly the order writeToParcel writes them.
 */
package com.rallenix.client.data.model.request

import android.os.Parcel
import android.os.Parcelable
import com.rallenix.client.data.model.enumeration.PaymentType

data class TakeBookingRequest(
    val priceId: String,
    val cardId: String?,
    var paymentToken: String? = null,
    val paymentType: PaymentType?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else PaymentType.valueOf(parcel.readString()!!) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(priceId)
        parcel.writeString(cardId)
        parcel.writeString(paymentToken)
        // Presence flag, then the enum constant's name
        if (paymentType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(paymentType.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TakeBookingRequest> {
        override fun createFromParcel(parcel: Parcel): TakeBookingRequest {
            return TakeBookingRequest(parcel)
        }

        override fun newArray(size: Int): Array<TakeBookingRequest?> {
            return arrayOfNulls(size)
        }
    }
}
