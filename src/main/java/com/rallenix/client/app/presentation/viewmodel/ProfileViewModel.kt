/*
 * Holds the profile edit form's state as flows and sends edits to the repository. setProfile fills
 * name, email and phone from a given response, then fetches the profile again with the device id
 * and token only to read its photo, raising the photo-loading flag around that call. setName and
 * setEmail check each value as they store it. saveProfile reads the current flow values, sends
 * them, and reports the result through one-shot shared flows while the loading flag is raised.
 * Each setter launches its own coroutine, so a flow may not yet hold a value right after the call
 * returns.
 */
package com.rallenix.client.app.presentation.viewmodel

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallenix.client.data.model.request.UpdateUserProfile
import com.rallenix.client.data.model.response.UserProfileResponse
import com.rallenix.client.data.repository.MainRepository
import com.rallenix.client.domain.usecase.FetchDeviceIdUseCase
import com.rallenix.client.domain.usecase.FetchTokenUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The repository and use cases are injected into fields after construction, so no method may run
 * before injection finishes.
 */
class ProfileViewModel @Inject constructor() : ViewModel() {

    @Inject
    lateinit var mainRepository: MainRepository
    @Inject
    lateinit var fetchDeviceIdUseCase: FetchDeviceIdUseCase
    @Inject
    lateinit var fetchTokenUseCase: FetchTokenUseCase

    private val _nameFlow : MutableStateFlow<String> = MutableStateFlow("")
    val nameFlow : StateFlow<String> get() = _nameFlow

    private val _emailFlow : MutableStateFlow<String> = MutableStateFlow("")
    val emailFlow : StateFlow<String> get() = _emailFlow

    private val _photoFlow : MutableStateFlow<String> = MutableStateFlow("")
    val photoFlow : StateFlow<String> get() = _photoFlow

    private val _phoneFlow : MutableStateFlow<String> = MutableStateFlow("")
    val phoneFlow : StateFlow<String> get() = _phoneFlow

    private val _isNameCorrectFlow : MutableStateFlow<Boolean> = MutableStateFlow(true)
    val isNameCorrectFlow : StateFlow<Boolean> get() = _isNameCorrectFlow

    private val _isEmailCorrectFlow : MutableStateFlow<Boolean> = MutableStateFlow(true)
    val isEmailCorrectFlow : StateFlow<Boolean> get() = _isEmailCorrectFlow

    private val _isLoadingFlow : MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isLoadingFlow : StateFlow<Boolean> get() = _isLoadingFlow

    /**
     * With no replay, an event emitted while nothing collects is dropped, so the screen must be
     * collecting before a save starts.
     */
    private val _isLoadingFailedFlow : MutableSharedFlow<Unit> = MutableSharedFlow()
    val isLoadingFailedFlow : SharedFlow<Unit> get() = _isLoadingFailedFlow

    private val _isProfileSavedFlow : MutableSharedFlow<Unit> = MutableSharedFlow()
    val isProfileSavedFlow : SharedFlow<Unit> get() = _isProfileSavedFlow

    private val _isPhotoLoadingFlow : MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isPhotoLoadingFlow : StateFlow<Boolean> get() = _isPhotoLoadingFlow

    fun setProfile(profile: UserProfileResponse){
        viewModelScope.launch {
            setName(profile.name)
            setEmail(profile.email?: "")
            _phoneFlow.emit(profile.phone)

            _isPhotoLoadingFlow.emit(true)

            val deviceId = fetchDeviceIdUseCase()
            // A missing token becomes an empty string, and the request is still made.
            val token = fetchTokenUseCase()?: ""

            var photo: String? = null
            // Any exception leaves photo null, so the photo is cleared to "" and the failure is
            // not reported to the screen.
            try {
                val userProfile = mainRepository.getUserProfile(deviceId, token)
                photo = userProfile?.photo
            }
            catch (_: Exception){ }

            setPhoto(photo?: "")

            _isPhotoLoadingFlow.emit(false)
        }
    }

    fun setName(name: String) {
        viewModelScope.launch {
            // A blank name such as "  " is marked incorrect but is still stored, so the field
            // keeps showing what was typed.
            if (name.isBlank()){
                _isNameCorrectFlow.emit(false)
            }
            else{
                _isNameCorrectFlow.emit(true)
            }
            _nameFlow.emit(name)
        }
    }

    fun setEmail(email: String) {
        viewModelScope.launch {
            // An empty email counts as correct, so the field is optional, and only non-empty text
            // must match the pattern.
            if (email.isEmpty() || Patterns.EMAIL_ADDRESS.matcher(email).matches()){
                _isEmailCorrectFlow.emit(true)
            }
            else{
                _isEmailCorrectFlow.emit(false)
            }

            _emailFlow.emit(email)
        }
    }

    fun setPhoto(photo: String) {
        viewModelScope.launch {
            _photoFlow.emit(photo)
        }
    }

    fun saveProfile(){
        viewModelScope.launch {
            _isLoadingFlow.emit(true)

            val deviceId = fetchDeviceIdUseCase()
            val token = fetchTokenUseCase()?: ""

            // An empty photo is sent as null rather than as "".
            val photo: String? = photoFlow.value
                .ifEmpty { null }

            val updateUserProfile = UpdateUserProfile(
                nameFlow.value,
                emailFlow.value,
                photo
            )

            try {
                val isSaved = mainRepository.updateUserProfile(deviceId, token, updateUserProfile)
                // A false result raises the same failure event as an exception.
                if (isSaved){
                    _isProfileSavedFlow.emit(Unit)
                }
                else{
                    _isLoadingFailedFlow.emit(Unit)
                }
            }
            catch (_: Exception){
                _isLoadingFailedFlow.emit(Unit)

                // The loading flag is cleared here as well because the return skips the reset at
                // the end.
                _isLoadingFlow.emit(false)
                return@launch
            }

            _isLoadingFlow.emit(false)
        }
    }
}
