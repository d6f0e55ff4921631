/*
 * Converts a Location to a Point in longitude, latitude, altitude order.
 */
package com.rallenix.client.app.util

import android.location.Location
import com.mapbox.geojson.Point

fun Location.toPoint(): Point = Point.fromLngLat(longitude, latitude, altitude)
