/*
 * Registers a push token with the server for this device. It reads the device id, token and
 * platform from AuthenticationRepository, wraps the push token and platform in a PushTokenRequest,
 * and sends it through MainRepository.
 */
package com.rallenix.client.domain.usecase

import com.rallenix.client.data.model.request.PushTokenRequest
import com.rallenix.client.data.repository.AuthenticationRepository
import com.rallenix.client.data.repository.MainRepository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

@Singleton
class SendPushTokenToServerUseCase
@Inject constructor(
    private val mainRepository: MainRepository,
    private val authenticationRepository: AuthenticationRepository
) {

    operator fun invoke(pushToken: String) {
        val deviceId = authenticationRepository.fetchDeviceId()
        // Without a token nothing is sent, and the device id read above goes unused.
        val token = authenticationRepository.fetchToken() ?: return
        val platform = authenticationRepository.fetchPlatform()
        val request = PushTokenRequest(pushToken, platform)
        // runBlocking holds the calling thread until the IO-dispatched update finishes, so invoke
        // is synchronous for its caller.
        runBlocking {
            withContext(Dispatchers.IO) {
                mainRepository.updatePushToken(deviceId, token, request)
            }
        }
    }
}
