/*
 * Holds a 3-D Secure card-check response and makes it Parcelable so it can travel in Android
 * Bundles and Intents. writeToParcel and Creator.createFromParcel must handle the ten fields in
 * the same order and with the same encoding.
 */
package com.rallenix.client.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class Secure3dResponse (
    val acsUrl : String,
    val message : String?,
    val messageDate : String?,
    val messageId : String?,
    val paReq : String,
    val reason : String?,
    val reasonCode : Int?,
    val requestId : String,
    val secureLink : String,
    val transactionId : Long
) : Parcelable {

    /**
     * Rebuilds an instance from a parcel; the !! on acsUrl, paReq, requestId and secureLink throws
     * if a null string was stored there.
     */
    class Creator : Parcelable.Creator<Secure3dResponse> {
        override fun createFromParcel(parcel: Parcel): Secure3dResponse {
            // Reads values in exactly the order writeToParcel wrote them, so any mismatch shifts
            // every later field.
            return Secure3dResponse(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Secure3dResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
        writeString(acsUrl)
        writeString(message)
        writeString(messageDate)
        writeString(messageId)
        writeString(paReq)
        writeString(reason)
        // A present reasonCode is written as marker 1 followed by the value; absent as 0
        writeInt(reasonCode?.run {
            // For reasonCode 7 the ints 1 then 7 are written; for null only 0 is written, which
            // createFromParcel reads back as null.
            writeInt(1)
            this
        } ?: 0)
        writeString(requestId)
        writeString(secureLink)
        writeLong(transactionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field Android looks up when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Secure3dResponse> = Creator()
    }
}
