/*
 * Stores a rotation angle on a Feature as a number property under ROTATE_PROPERTY.
 */
package com.rallenix.client.app.util

import com.mapbox.geojson.Feature

fun Feature.rotate(degree: Float) = addNumberProperty(ROTATE_PROPERTY, degree)

const val ROTATE_PROPERTY = "rotate"
