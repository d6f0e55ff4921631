/*
 * Order summary that can be written to and rebuilt from an Android Parcel. writeToParcel writes
 * the fields in a fixed order, and Creator.createFromParcel reads them back in that same order, so
 * the two must change together. CREATOR is the hook Android uses to rebuild the item.
 */
package com.rallenix.client.data.model.response

import android.os.Parcel
import android.os.Parcelable
import com.rallenix.client.data.model.enumeration.OrderStatus

data class OrderListResponseItem(
    var amount: Double,
    var clientId: String,
    var clientRating: String?,
    var createdDate: Long,
    var destAddress: String,
    var id: String,
    var sourceAddress: String,
    var status: OrderStatus
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(amount)
        out.writeString(clientId)
        out.writeString(clientRating)
        out.writeLong(createdDate)
        out.writeString(destAddress)
        out.writeString(id)
        out.writeString(sourceAddress)
        // The status is stored as its enum name; createFromParcel turns it back with
        // OrderStatus.valueOf, which throws for an unknown name.
        out.writeString(status.name)
    }

    class Creator : Parcelable.Creator<OrderListResponseItem> {
        override fun createFromParcel(parcel: Parcel): OrderListResponseItem {
            // The reads follow the write order exactly; each !! throws if a null string was
            // written for a non-null field.
            return OrderListResponseItem(
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                OrderStatus.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<OrderListResponseItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderListResponseItem> = Creator()
    }
}
