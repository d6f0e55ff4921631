/*
 * Gives the initial bearing in degrees from this point to another, using Android Location.
 */
package com.rallenix.client.app.util

import android.location.Location

import com.mapbox.geojson.Point

fun Point.bearingTo(point: Point): Float {
	val target = Location("").apply {
		latitude = point.latitude()
		longitude = point.longitude()
	}
	return Location("").apply {
		latitude = this@bearingTo.latitude()
		longitude = this@bearingTo.longitude()
	}.bearingTo(target)
}
