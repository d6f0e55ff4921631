/*
 * Exposes the device id from AuthenticationRepository as a callable singleton; invoking it
 * forwards to fetchDeviceId without caching or checks.
 */
package com.rallenix.client.domain.usecase

import com.rallenix.client.data.repository.AuthenticationRepository

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FetchDeviceIdUseCase
@Inject constructor(
    private val authenticationRepository: AuthenticationRepository
) {

    operator fun invoke() = authenticationRepository.fetchDeviceId()
}
