/*
 * Holds app-wide state for the UI: the current details fetched with the device id and token, and a
 * vehicle category list that is loaded once. It also forwards location saves to a repository.
 * Callers start work with the update and load methods and observe the StateFlows for results,
 * while details failures go to a separate SharedFlow. A mutex keeps at most one details fetch
 * running at a time.
 */
package com.rallenix.client.app.presentation.viewmodel

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallenix.client.BuildConfig
import com.rallenix.client.app.util.Result
import com.rallenix.client.app.util.emitResultNN
import com.rallenix.client.data.model.exception.UnauthorizedException
import com.rallenix.client.data.model.response.CarCategoriesResponseItem
import com.rallenix.client.data.model.response.CurrentDetails
import com.rallenix.client.data.repository.CurrentDetailsRepository
import com.rallenix.client.data.repository.LocationRepository
import com.rallenix.client.data.repository.MainRepository
import com.rallenix.client.domain.usecase.FetchDeviceIdUseCase
import com.rallenix.client.domain.usecase.FetchTokenUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class AppViewModel @Inject constructor() :
    ViewModel() {

    @Inject
    lateinit var currentDetailsRepository: CurrentDetailsRepository

    @Inject
    lateinit var fetchDeviceIdUseCase: FetchDeviceIdUseCase

    @Inject
    lateinit var fetchTokenUseCase: FetchTokenUseCase

    @Inject
    lateinit var locationRepository: LocationRepository

    @Inject
    lateinit var mainRepository: MainRepository

    /**
     * Starts as null and is reset to null on an unauthorized failure; other failures keep the last
     * emitted value.
     */
    private val _currentDetailsFlow = MutableStateFlow<CurrentDetails?>(null)
    val currentDetailsFlow: StateFlow<CurrentDetails?> = _currentDetailsFlow

    /**
     * Has no replay, so errors emitted while nothing is collecting are not delivered to later
     * collectors.
     */
    private val _currentDetailsLoadingErrorFlow = MutableSharedFlow<Throwable>()
    val currentDetailsLoadingErrorFlow: SharedFlow<Throwable> = _currentDetailsLoadingErrorFlow

    private val currentDetailsUpdatingMutex: Mutex = Mutex()

    fun updateCurrentDetails() {
        viewModelScope.launch {
            // Skip if an update is already in progress
            if (!currentDetailsUpdatingMutex.tryLock()) {
                return@launch
            }

            val deviceId = fetchDeviceIdUseCase.invoke()
            val token = fetchTokenUseCase.invoke()

            try {
                // A missing token goes through the same UnauthorizedException handler as a
                // rejected request, so both clear the details.
                if (token == null) {
                    throw UnauthorizedException()
                }

                val details = currentDetailsRepository.fetchCurrentDetails(
                    deviceId = deviceId,
                    token = token,
                    appVersion = BuildConfig.VERSION_NAME,
                    versionCode = BuildConfig.VERSION_CODE,
                )

                _currentDetailsFlow.emit(details)
            } catch (exception: UnauthorizedException) {
                _currentDetailsFlow.emit(null)
                _currentDetailsLoadingErrorFlow.emit(exception)
            } catch (exception: Exception) {
                exception.printStackTrace()
                _currentDetailsLoadingErrorFlow.emit(exception)
            } finally {
                // Unlocking in finally releases the lock after success or any caught failure, so
                // the next update can run.
                currentDetailsUpdatingMutex.unlock()
            }
        }
    }

    private val _vehicleCategoryListFlow = MutableStateFlow<Result<List<CarCategoriesResponseItem>>>(
        value = Result.Loading(),
    )
    val vehicleCategoryListFlow: StateFlow<Result<List<CarCategoriesResponseItem>>> = _vehicleCategoryListFlow

    fun loadVehicleCategoryList() {
        viewModelScope.launch {
            // Once a Success is stored, later calls do nothing; a Loading or failed state lets the
            // list be fetched again.
            if (vehicleCategoryListFlow.value is Result.Success) {
                return@launch
            }

            _vehicleCategoryListFlow.emitResultNN {
                // The !! makes a null response throw instead of being passed on as a list.
                mainRepository.getCarCategories()!!
            }
        }
    }

    fun saveLocation(location: Location?) {
        viewModelScope.launch {
            // Runs in viewModelScope, so a save still pending when the ViewModel is cleared is
            // cancelled.
            locationRepository.saveLocation(location)
        }
    }
}
