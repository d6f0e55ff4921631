/*
 * Parcelable location made of an optional display name plus latitude and longitude.
 */
package com.rallenix.client.app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Address(
    val name: String?,
    val lat: Double,
    val lng: Double
): Parcelable
