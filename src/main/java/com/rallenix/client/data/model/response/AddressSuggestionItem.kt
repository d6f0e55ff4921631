/*
 * Holds one address suggestion: its place names, coordinates, kind, URL and geoid.
 */
package com.rallenix.client.data.model.response

data class AddressSuggestionItem(
    var geoid: Int,
    var hl: List<List<Any>>,
    var kind: String,
    var lat: Double,
    var lon: Double,
    var name: String,
    var name_short: String,
    var url: String
)
