/*
 * Converts an address's coordinates to a map Point, with longitude first.
 */
package com.rallenix.client.app.util

import com.rallenix.client.app.model.Address
import com.mapbox.geojson.Point

val Address.point: Point
    get() = Point.fromLngLat(lng, lat)
