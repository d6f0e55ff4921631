/*
 * Holds the four arguments of the point-on-map screen and converts them to and from a Bundle or a
 * SavedStateHandle under fixed string keys. toBundle and toSavedStateHandle write the values. The
 * companion's fromBundle and fromSavedStateHandle read them back, applying the defaults false,
 * null and null to absent optional keys and throwing when isNeededToReopenRoute is absent. Each
 * address is stored as Parcelable or Serializable, depending on which interface Address
 * implements, and this is checked by reflection on every call. Keys must match on both sides,
 * because a key that is not found is read back as its default.
 */
package com.rallenix.client.app.presentation.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.rallenix.client.app.model.Address
import java.io.Serializable

/**
 * isNeededToReopenRoute has no default, so it is the only argument a caller must supply. Putting
 * it first lets the other three be left out.
 */
public data class PointOnMapFragmentArgs(
  public val isNeededToReopenRoute: Boolean,
  public val isFromAddressFinding: Boolean = false,
  public val fromAddress: Address? = null,
  public val toAddress: Address? = null,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isFromAddressFinding", this.isFromAddressFinding)
    // The check tests the Address class, not the value, so the same branch runs on every call. If
    // Address implemented neither interface, neither branch would run and the key would be left
    // out; fromBundle would then read it as absent.
    if (Parcelable::class.java.isAssignableFrom(Address::class.java)) {
      // A null address is still written, so the key exists and reads back as null rather than as
      // missing.
      result.putParcelable("fromAddress", this.fromAddress as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Address::class.java)) {
      result.putSerializable("fromAddress", this.fromAddress as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(Address::class.java)) {
      result.putParcelable("toAddress", this.toAddress as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Address::class.java)) {
      result.putSerializable("toAddress", this.toAddress as Serializable?)
    }
    result.putBoolean("isNeededToReopenRoute", this.isNeededToReopenRoute)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("isFromAddressFinding", this.isFromAddressFinding)
    if (Parcelable::class.java.isAssignableFrom(Address::class.java)) {
      result.set("fromAddress", this.fromAddress as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Address::class.java)) {
      result.set("fromAddress", this.fromAddress as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(Address::class.java)) {
      result.set("toAddress", this.toAddress as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Address::class.java)) {
      result.set("toAddress", this.toAddress as Serializable?)
    }
    result.set("isNeededToReopenRoute", this.isNeededToReopenRoute)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PointOnMapFragmentArgs {
      // The class loader is set before any read so that a Parcelable Address can be resolved when
      // the bundle unparcels its contents.
      bundle.classLoader = PointOnMapFragmentArgs::class.java.classLoader
      val __isFromAddressFinding : Boolean
      if (bundle.containsKey("isFromAddressFinding")) {
        __isFromAddressFinding = bundle.getBoolean("isFromAddressFinding")
      } else {
        __isFromAddressFinding = false
      }
      val __fromAddress : Address?
      if (bundle.containsKey("fromAddress")) {
        if (Parcelable::class.java.isAssignableFrom(Address::class.java) ||
            Serializable::class.java.isAssignableFrom(Address::class.java)) {
          // A stored null yields null. A stored value of another type fails this cast with
          // ClassCastException.
          __fromAddress = bundle.get("fromAddress") as Address?
        } else {
          throw UnsupportedOperationException(Address::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __fromAddress = null
      }
      val __toAddress : Address?
      if (bundle.containsKey("toAddress")) {
        if (Parcelable::class.java.isAssignableFrom(Address::class.java) ||
            Serializable::class.java.isAssignableFrom(Address::class.java)) {
          __toAddress = bundle.get("toAddress") as Address?
        } else {
          throw UnsupportedOperationException(Address::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __toAddress = null
      }
      // Example: a bundle holding only isNeededToReopenRoute = true reads back as
      // PointOnMapFragmentArgs(true, false, null, null). Without that key, the call throws.
      if (bundle.containsKey("isNeededToReopenRoute")) {
        val isNeededToReopenRoute : Boolean
        isNeededToReopenRoute = bundle.getBoolean("isNeededToReopenRoute")
        return PointOnMapFragmentArgs(isNeededToReopenRoute, __isFromAddressFinding, __fromAddress,
            __toAddress)
      } else {
        throw IllegalArgumentException("Required argument \"isNeededToReopenRoute\" is missing and does not have an android:defaultValue")
      }
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PointOnMapFragmentArgs {
      val __isFromAddressFinding : Boolean?
      if (savedStateHandle.contains("isFromAddressFinding")) {
        // In fromBundle, getBoolean turns a null value into false. Here, by contrast, a key that
        // is present with a null value is rejected.
        __isFromAddressFinding = savedStateHandle["isFromAddressFinding"]
        if (__isFromAddressFinding == null) {
          throw IllegalArgumentException("Argument \"isFromAddressFinding\" of type boolean does not support null values")
        }
      } else {
        __isFromAddressFinding = false
      }
      val __fromAddress : Address?
      if (savedStateHandle.contains("fromAddress")) {
        if (Parcelable::class.java.isAssignableFrom(Address::class.java) ||
            Serializable::class.java.isAssignableFrom(Address::class.java)) {
          __fromAddress = savedStateHandle["fromAddress"]
        } else {
          throw UnsupportedOperationException(Address::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __fromAddress = null
      }
      val __toAddress : Address?
      if (savedStateHandle.contains("toAddress")) {
        if (Parcelable::class.java.isAssignableFrom(Address::class.java) ||
            Serializable::class.java.isAssignableFrom(Address::class.java)) {
          __toAddress = savedStateHandle["toAddress"]
        } else {
          throw UnsupportedOperationException(Address::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __toAddress = null
      }
      if (savedStateHandle.contains("isNeededToReopenRoute")) {
        val isNeededToReopenRoute : Boolean?
        isNeededToReopenRoute = savedStateHandle["isNeededToReopenRoute"]
        if (isNeededToReopenRoute == null) {
          throw IllegalArgumentException("Argument \"isNeededToReopenRoute\" of type boolean does not support null values")
        }
        return PointOnMapFragmentArgs(isNeededToReopenRoute, __isFromAddressFinding, __fromAddress,
            __toAddress)
      } else {
        throw IllegalArgumentException("Required argument \"isNeededToReopenRoute\" is missing and does not have an android:defaultValue")
      }
    }
  }
}
