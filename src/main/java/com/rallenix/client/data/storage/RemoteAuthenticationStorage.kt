/*
 * Wraps the registration, confirmation and login calls of RalleNixApi and turns each HTTP status
 * into a result the caller can branch on: a RegistrationResponseStatus, a Boolean, or a parsed
 * LoginClientResponse. Codes listed in responseOkList count as success in all three methods.
 */
package com.rallenix.client.data.storage

import com.rallenix.client.data.api.RalleNixApi
import com.rallenix.client.data.api.constant.responseOkList
import com.rallenix.client.data.model.enumeration.RegistrationResponseStatus
import com.rallenix.client.data.model.request.LoginClientRequest
import com.rallenix.client.data.model.request.RegistrationConfirm
import com.rallenix.client.data.model.request.RegistrationRequest
import com.rallenix.client.data.model.response.LoginClientResponse
import com.google.gson.Gson
import java.net.HttpURLConnection
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RemoteAuthenticationStorage @Inject constructor(
    private val ralleNixApi: RalleNixApi
) {

    suspend fun registerUser(registrationRequest: RegistrationRequest): RegistrationResponseStatus {
        val registrationResponse = ralleNixApi.registerUser(registrationRequest)
        // Cases are tried in order: a code in responseOkList wins, then 403 gives ACCOUNT_BLOCKED
        // and 429 (Too Many Requests) gives NETWORK_BLOCKED; any other code, such as 400 or 500,
        // is reported as INVALID_PHONE_NUMBER.
        return when (registrationResponse.code()) {
            in responseOkList -> RegistrationResponseStatus.SUCCESS
            HttpURLConnection.HTTP_FORBIDDEN -> RegistrationResponseStatus.ACCOUNT_BLOCKED
            429 -> RegistrationResponseStatus.NETWORK_BLOCKED
            else -> RegistrationResponseStatus.INVALID_PHONE_NUMBER
        }
    }

    suspend fun confirmRegistration(registrationConfirm: RegistrationConfirm): Boolean {
        val confirmResponse = ralleNixApi.confirmRegistration(registrationConfirm)
        return confirmResponse.code() in responseOkList
    }

    suspend fun loginUser(loginClientRequest: LoginClientRequest): LoginClientResponse? {
        val loginResponse = ralleNixApi.loginUser(loginClientRequest)
        // Any code outside responseOkList yields null rather than an exception, and the body is
        // parsed only on success.
        return if (loginResponse.code() in responseOkList) {
            Gson().fromJson(loginResponse.body(), LoginClientResponse::class.java)
        } else {
            null
        }
    }
}
