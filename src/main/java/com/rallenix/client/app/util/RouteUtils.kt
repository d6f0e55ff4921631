/*
 * Decodes an encoded polyline string into map points. Each coordinate is a run of 5-bit chunks
 * read from characters, sign-decoded, added to the previous value and scaled by 1e-5.
 */
package com.rallenix.client.app.util

import com.mapbox.geojson.Point

object RouteUtils {

    /**
     * Decodes an encoded polyline geometry into a list of points.
     */
    fun createPointListFromGeometry(geometry: String): List<Point> {
        val len = geometry.length
        var index = 0
        var lat = 0
        var lng = 0
        // The capacity of len / 2 is only a starting estimate; the list grows if more points
        // decode.
        val points = ArrayList<Point>(len / 2)

        while (index < len) {
            var result = 1
            var shift = 0
            var tempByte: Int
            do {
                // Subtracting 64 makes a continuation character yield 31 or more, so the loop
                // stops at the first chunk below 31. The extra 1 is cancelled by result starting
                // at 1, and a string ending mid-coordinate throws once index passes the end.
                tempByte = geometry[index++].code - 63 - 1
                result += tempByte shl shift
                shift += 5
            } while (tempByte >= 0x1f)
            // A set low bit means a negative value: result 3 gives (1).inv() = -2, while result 4
            // gives 2. The decoded value is a delta added to the running latitude.
            lat += if (result and 1 != 0) (result shr 1).inv() else result shr 1

            result = 1
            shift = 0
            do {
                tempByte = geometry[index++].code - 63 - 1
                result += tempByte shl shift
                shift += 5
            } while (tempByte >= 0x1f)
            lng += if (result and 1 != 0) (result shr 1).inv() else result shr 1

            // Latitude is decoded first in each pair, but Point takes longitude first; 3850000 *
            // 1e-5 becomes 38.5 degrees.
            points.add(Point.fromLngLat(lng * 1e-5, lat * 1e-5))
        }

        return points
    }
}
