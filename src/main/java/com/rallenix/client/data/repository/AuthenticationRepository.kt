/*
 * Runs registration, confirmation, login and logout by combining four storages: local storage
 * keeps the login and device id, the generating storage supplies the platform and a new device id,
 * the memory storage keeps the session token, and the remote storage makes the server calls. The
 * expected order is registerUser, which stores the login, then confirmUser and loginUser, which
 * both read that login back and throw if it is absent. logoutUser clears the token and the login
 * but keeps the device id.
 */
package com.rallenix.client.data.repository

import com.rallenix.client.app.util.AnalyticsUtils
import com.rallenix.client.data.model.enumeration.RegistrationResponseStatus
import com.rallenix.client.data.model.request.LoginClientRequest
import com.rallenix.client.data.model.request.RegistrationConfirm
import com.rallenix.client.data.model.request.RegistrationRequest
import com.rallenix.client.data.model.response.LoginClientResponse
import com.rallenix.client.data.storage.GeneratingAuthenticationStorage
import com.rallenix.client.data.storage.LocalAuthenticationStorage
import com.rallenix.client.data.storage.MemoryAuthenticationStorage
import com.rallenix.client.data.storage.RemoteAuthenticationStorage

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthenticationRepository @Inject constructor(
    private val localAuthenticationStorage: LocalAuthenticationStorage,
    private val generatingAuthenticationStorage: GeneratingAuthenticationStorage,
    private val memoryAuthenticationStorage: MemoryAuthenticationStorage,
    private val remoteAuthenticationStorage: RemoteAuthenticationStorage,
) {

    suspend fun registerUser(
        login: String,
        name: String,
    ): RegistrationResponseStatus {
        // The login is stored before the remote call so that confirmUser and loginUser can read it
        // later. It is cleared again below when the server returns any status other than SUCCESS.
        localAuthenticationStorage.saveLogin(login)
        val deviceId = fetchDeviceId()
        val platform = fetchPlatform()
        val registrationRequest = RegistrationRequest(
            login = login,
            deviceId = deviceId,
            platform = platform,
            name = name,
        )
        val registrationResponseStatus = remoteAuthenticationStorage.registerUser(
            registrationRequest
        )
        if (registrationResponseStatus !== RegistrationResponseStatus.SUCCESS) {
            localAuthenticationStorage.saveLogin(null)
            AnalyticsUtils.registrationStartError(registrationResponseStatus)
        } else {
            AnalyticsUtils.registrationStart()
        }
        return registrationResponseStatus
    }

    suspend fun confirmUser(confirmationCode: Int): Boolean {
        // Reads the login saved by a successful registerUser. After a failed registration or a
        // logout it is null, and this throws IllegalArgumentException.
        val login = localAuthenticationStorage.fetchLogin()
            ?: throw IllegalArgumentException("Param \"login\" can not be null")
        val registrationConfirm = RegistrationConfirm(
            login = login,
            clientCode = confirmationCode
        )
        val isCodeValid = remoteAuthenticationStorage.confirmRegistration(registrationConfirm)
        if (isCodeValid) {
            AnalyticsUtils.registrationComplete()
        } else {
            AnalyticsUtils.registrationCodeError()
        }
        return isCodeValid
    }

    suspend fun loginUser(): LoginClientResponse? {
        val login = localAuthenticationStorage.fetchLogin()
            ?: throw IllegalArgumentException("Param \"login\" can not be null")
        val deviceId = fetchDeviceId()
        val loginClientRequest = LoginClientRequest(
            login = login, deviceId = deviceId
        )
        val loginClientResponse = remoteAuthenticationStorage.loginUser(loginClientRequest)
        // The token is saved only when the server returned a response. A null response is returned
        // as is, without writing the memory storage.
        loginClientResponse?.let { memoryAuthenticationStorage.saveToken(it.token) }
        return loginClientResponse
    }

    /**
     * The device id stays in local storage, so a later registration or login from this install
     * sends the same id.
     */
    fun logoutUser() {
        AnalyticsUtils.accountLogout()
        memoryAuthenticationStorage.saveToken(null)
        localAuthenticationStorage.saveLogin(null)
    }

    fun fetchPlatform(): String {
        return generatingAuthenticationStorage.fetchPlatform()
    }

    /**
     * Returns the saved device id, or generates and saves one on first use. For example, the first
     * call stores the generated id, and every later call returns that id without generating a new
     * one, so registration and login send the same value.
     */
    fun fetchDeviceId(): String {
        var deviceId = localAuthenticationStorage.fetchDeviceId()
        if (deviceId == null) {
            deviceId = generatingAuthenticationStorage.fetchDeviceId()
            localAuthenticationStorage.saveDeviceId(deviceId)
        }
        return deviceId
    }

    /**
     * Returns null until loginUser saves a token, and again after logoutUser clears it.
     */
    fun fetchToken(): String? {
        return memoryAuthenticationStorage.fetchToken()
    }

}
