/*
 * Returns the token from AuthenticationRepository unchanged; SendPushTokenToServerUseCase reads
 * the same fetchToken and skips its request when it is null.
 */
package com.rallenix.client.domain.usecase

import com.rallenix.client.data.repository.AuthenticationRepository

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FetchTokenUseCase
@Inject constructor(
    private val authenticationRepository: AuthenticationRepository
) {

    operator fun invoke() = authenticationRepository.fetchToken()
}
