/*
 * Logs the user out through a single forwarded call to AuthenticationRepository.logoutUser,
 * returning nothing to the caller.
 */
package com.rallenix.client.domain.usecase

import com.rallenix.client.data.repository.AuthenticationRepository

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LogoutUseCase
@Inject constructor(
	private val authenticationRepository: AuthenticationRepository,
) {

	operator fun invoke() {
		authenticationRepository.logoutUser()
	}
}
