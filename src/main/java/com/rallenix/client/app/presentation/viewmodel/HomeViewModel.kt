/*
 * Loads map home-screen data for a chosen map point. loadInfo fetches the load factor, travel time
 * and address from MainRepository in parallel and publishes them through read-only StateFlows,
 * while loadingInfoFlow carries the status of the whole load. Only one load job runs at a time.
 * Tow truck lists are fetched on demand as a cold flow for each bounding box.
 */
package com.rallenix.client.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallenix.client.app.model.Address
import com.rallenix.client.app.util.Result
import com.rallenix.client.app.util.emitResultNN
import com.rallenix.client.data.model.response.TowTrucksResponseItem
import com.rallenix.client.data.repository.MainRepository
import com.mapbox.geojson.Point
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class HomeViewModel @Inject constructor(

) : ViewModel() {

    @Inject
    lateinit var mainRepository: MainRepository

    @Volatile
    private var updatingInfoJob: Job? = null

    private val _workloadFlow: MutableStateFlow<Int> = MutableStateFlow(0)
    private val _arrivalTimeFlow: MutableStateFlow<Int> = MutableStateFlow(0)

    private val _addressFlow: MutableStateFlow<Address?> = MutableStateFlow(null)

    val loadingInfoFlow: StateFlow<Result<Unit>> get() = _loadingInfoFlow
    private val _loadingInfoFlow = MutableStateFlow<Result<Unit>>(Result.Loading())

    val addressFlow: StateFlow<Address?> get() = _addressFlow
    val workloadFlow: StateFlow<Int> get() = _workloadFlow
    val arrivalTimeFlow: StateFlow<Int> get() = _arrivalTimeFlow

    fun loadInfo(point: Point) {
        // A call made while a load is still active is dropped, not queued, so that call's point is
        // never loaded.
        if ((updatingInfoJob?.isActive) == true) {
            return
        }

        val previousJob = updatingInfoJob
        updatingInfoJob = viewModelScope.launch {
            _loadingInfoFlow.emitResultNN {
                // Let the previous load finish before starting a new one
                previousJob?.join()
                coroutineScope {
                    // The three requests run concurrently. A null response throws through !!, and
                    // coroutineScope then cancels the sibling requests.
                    val loadFactorDeferred = async { mainRepository.getLoadFactorFromLatLng(point)!!.factor }
                    // Whole units of 60 are kept and the rest is truncated, so 150 becomes 2.
                    val timeToLoadDeferred = async { (mainRepository.getTimeFromLatLng(point)!!.time / 60).toInt() }
                    val addressDeferred = async { mainRepository.getAddressFromLatLng(point)!!.full }

                    // Each value is emitted right after its await, so workload can already be
                    // updated when a later request fails.
                    _workloadFlow.emit(loadFactorDeferred.await())
                    _arrivalTimeFlow.emit(timeToLoadDeferred.await())
                    _addressFlow.emit(Address(addressDeferred.await(), point.latitude(), point.longitude()))
                }
            }
        }
    }

    fun loadTowTruckList(top: Double, left: Double, bottom: Double, right: Double): Flow<List<TowTrucksResponseItem>> = flow {
        // A null result becomes an empty list, and the request runs again for every collector.
        emit(mainRepository.getTowTrucks(top, left, bottom, right) ?: emptyList())
    }

}
