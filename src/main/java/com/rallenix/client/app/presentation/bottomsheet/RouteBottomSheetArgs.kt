/*
 * Holds the route bottom sheet's arguments: a focus flag and two optional addresses. It converts
 * them to and from a Bundle or a SavedStateHandle under the keys "isFromAddressInFocus",
 * "fromAddress" and "toAddress", so writer and reader must agree on these strings. A missing key
 * reads back as false or null, the same as the constructor defaults, so an empty Bundle gives the
 * same values as RouteBottomSheetArgs().
 */
package com.rallenix.client.app.presentation.bottomsheet

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.rallenix.client.app.model.Address
import java.io.Serializable

/**
 * The defaults match the fallbacks in fromBundle and fromSavedStateHandle, so an omitted argument
 * and a missing key read back alike.
 */
data class RouteBottomSheetArgs(
    val isFromAddressInFocus: Boolean = false,
    val fromAddress: Address? = null,
    val toAddress: Address? = null
) : NavArgs {
    /**
     * Stores Address as Parcelable if its class implements that interface, otherwise as
     * Serializable. The check is on the class, not the value, so a null address still writes its
     * key holding null, and fromBundle reads that back as null. If Address implements neither
     * interface, the key is not written at all.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isFromAddressInFocus", this.isFromAddressInFocus)
        if (Parcelable::class.java.isAssignableFrom(Address::class.java)) {
            result.putParcelable("fromAddress", this.fromAddress as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Address::class.java)) {
            result.putSerializable("fromAddress", this.fromAddress as Serializable?)
        }

        if (Parcelable::class.java.isAssignableFrom(Address::class.java)) {
            result.putParcelable("toAddress", this.toAddress as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Address::class.java)) {
            result.putSerializable("toAddress", this.toAddress as Serializable?)
        }

        return result
    }

    /**
     * Follows toBundle with the same keys and the same Parcelable-then-Serializable choice, so
     * fromSavedStateHandle can read the result.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["isFromAddressInFocus"] = this.isFromAddressInFocus
        if (Parcelable::class.java.isAssignableFrom(Address::class.java)) {
            result["fromAddress"] = this.fromAddress as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(Address::class.java)) {
            result["fromAddress"] = this.fromAddress as Serializable?
        }

        if (Parcelable::class.java.isAssignableFrom(Address::class.java)) {
            result["toAddress"] = this.toAddress as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(Address::class.java)) {
            result["toAddress"] = this.toAddress as Serializable?
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RouteBottomSheetArgs {
            // Points the bundle at this class's loader so Address values can be rebuilt when the
            // bundle was restored from a parcel.
            bundle.classLoader = RouteBottomSheetArgs::class.java.classLoader
            // A missing flag reads as false instead of throwing.
            val isFromAddressInFocus = if (bundle.containsKey("isFromAddressInFocus")) bundle.getBoolean("isFromAddressInFocus") else false
            val fromAddress: Address?
            if (!bundle.containsKey("fromAddress")) {
                fromAddress = null
            } else {
                fromAddress = if (Parcelable::class.java.isAssignableFrom(Address::class.java) || Serializable::class.java.isAssignableFrom(Address::class.java)) {
                    // The cast throws ClassCastException if the key holds some other type; a
                    // stored null stays null.
                    bundle.get("fromAddress") as Address?
                } else {
                    // Reached only when the key is present and Address implements neither
                    // interface.
                    throw UnsupportedOperationException(Address::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

            val toAddress: Address?
            if (!bundle.containsKey("toAddress")) {
                toAddress = null
            } else {
                toAddress = if (Parcelable::class.java.isAssignableFrom(Address::class.java) || Serializable::class.java.isAssignableFrom(Address::class.java)) {
                    bundle.get("toAddress") as Address?
                } else {
                    throw UnsupportedOperationException(Address::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

            return RouteBottomSheetArgs(isFromAddressInFocus, fromAddress, toAddress)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RouteBottomSheetArgs {
            // Unlike fromBundle, a key that is present but holds null is rejected, because the
            // flag is a non-null Boolean; an absent key still falls back to false.
            val isFromAddressInFocus: Boolean = if (savedStateHandle.contains("isFromAddressInFocus")) {
                savedStateHandle["isFromAddressInFocus"]
                    ?: throw IllegalArgumentException("Argument \"isFromAddressInFocus\" of type boolean does not support null values")
            } else {
                false
            }

            val fromAddress: Address?
            if (!savedStateHandle.contains("fromAddress")) {
                fromAddress = null
            } else {
                fromAddress = if (Parcelable::class.java.isAssignableFrom(Address::class.java) || Serializable::class.java.isAssignableFrom(Address::class.java)) {
                    // The type parameter is inferred as Address? from the target, so a stored null
                    // yields a null address rather than an error.
                    savedStateHandle["fromAddress"]
                } else {
                    throw UnsupportedOperationException(Address::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

            val toAddress: Address?
            if (!savedStateHandle.contains("toAddress")) {
                toAddress = null
            } else {
                toAddress = if (Parcelable::class.java.isAssignableFrom(Address::class.java) || Serializable::class.java.isAssignableFrom(Address::class.java)) {
                    savedStateHandle["toAddress"]
                } else {
                    throw UnsupportedOperationException(Address::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

            return RouteBottomSheetArgs(isFromAddressInFocus, fromAddress, toAddress)
        }
    }
}
