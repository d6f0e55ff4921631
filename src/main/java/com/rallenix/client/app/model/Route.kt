/*
 * Parcelable pair of a start Address and a destination Address.
 */
package com.rallenix.client.app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Route(
    val from: Address,
    val to: Address
): Parcelable
