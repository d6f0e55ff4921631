/*
 * Carries a user profile and lets Android pass it between components through a Parcel:
 * writeToParcel writes the fields in declaration order, and Creator reads them back in exactly
 * that order, so both must change together.
 */
package com.rallenix.client.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class UserProfileResponse(
    val active: Boolean,
    val createdDate: Long,
    val email: String?,
    val id: String,
    val name: String,
    val phone: String,
    val photo: String?,
    val promo: String?
) : Parcelable {

    /**
     * The Boolean is stored as an Int, 1 for true and 0 for false; the nullable email, photo and
     * promo are written as they are.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeLong(createdDate)
        parcel.writeString(email)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeString(photo)
        parcel.writeString(promo)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UserProfileResponse> {
        /**
         * Reads in write order; any nonzero Int counts as active, and the !! throws if id, name or
         * phone comes back null.
         */
        override fun createFromParcel(parcel: Parcel): UserProfileResponse {
            return UserProfileResponse(
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserProfileResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserProfileResponse> = Creator()
    }
}
