/*
 * Loads the details of a map point: loadInfo starts one coroutine that fetches load factor, travel
 * time and full address at the same time, then publishes each into its own StateFlow. The whole
 * run is wrapped by emitResultNN on loadingInfoFlow.
 */
package com.rallenix.client.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallenix.client.app.model.Address
import com.rallenix.client.app.util.Result
import com.rallenix.client.app.util.emitResultNN
import com.rallenix.client.data.repository.MainRepository
import com.mapbox.geojson.Point
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PointOnMapViewModel @Inject constructor(): ViewModel() {

    /**
     * Field-injected, so it must be set before loadInfo runs.
     */
    @Inject
    lateinit var mainRepository: MainRepository

    @Volatile
    private var updatingInfoJob: Job? = null

    private val _workloadFlow = MutableStateFlow(0)
    val workloadFlow: StateFlow<Int>
        get() = _workloadFlow

    private val _arrivalTimeFlow = MutableStateFlow(0)
    val arrivalTimeFlow: StateFlow<Int>
        get() = _arrivalTimeFlow

    private val _addressFlow = MutableStateFlow<Address?>(null)
    val addressFlow: StateFlow<Address?>
        get() = _addressFlow

    /**
     * Holds Loading before the first loadInfo call.
     */
    private val _loadingInfoFlow = MutableStateFlow<Result<Unit>>(Result.Loading())
    val loadingInfoFlow: StateFlow<Result<Unit>>
        get() = _loadingInfoFlow

    fun loadInfo(point: Point) {
        // A point requested while a load is active is dropped, not queued.
        if (updatingInfoJob?.isActive == true) return
        val previousJob = updatingInfoJob
        updatingInfoJob = viewModelScope.launch {
            _loadingInfoFlow.emitResultNN {
                // The active case returned above, so this waits only for a job that is no longer
                // active but not yet finished, such as a cancelled one.
                previousJob?.join()
                // If any fetch returns null, its !! throws, which cancels the other fetches and
                // passes the error out.
                coroutineScope {
                    val loadingAsync = async { mainRepository.getLoadFactorFromLatLng(point)!!.factor }
                    val timeAsync =
                        async { (mainRepository.getTimeFromLatLng(point)!!.time.div(60)).toInt() }
                    val fullAddressAsync = async { mainRepository.getAddressFromLatLng(point)!!.full }

                    // Values are published in this order, so flows set before a later failure keep
                    // their new values.
                    _workloadFlow.emit(loadingAsync.await())
                    _arrivalTimeFlow.emit(timeAsync.await())
                    _addressFlow.emit(
                        Address(
                            name = fullAddressAsync.await(),
                            lat = point.latitude(),
                            lng = point.longitude()
                        )
                    )
                }
            }
        }
    }
}
