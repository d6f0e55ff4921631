/*
 * Keeps the latest location in a StateFlow that starts as null. saveLocation publishes a new
 * value, null included, and collectors of locationFlow see the current value.
 */
package com.rallenix.client.data.repository

import android.location.Location

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Singleton
class LocationRepository @Inject constructor() {

    private val _locationFlow = MutableStateFlow<Location?>(null)
    val locationFlow: StateFlow<Location?> = _locationFlow

    suspend fun saveLocation(location: Location?) {
        _locationFlow.emit(location)
    }

}
