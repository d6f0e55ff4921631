/*
 * Hands a ColorThemeSetListener to ColorThemeRepository; the nullable parameter lets callers pass
 * null, which is forwarded unchanged for the repository to handle.
 */
package com.rallenix.client.domain.usecase

import com.rallenix.client.data.repository.ColorThemeRepository

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SetColorThemeSetListenerUseCase
@Inject constructor(
    private val colorThemeRepository: ColorThemeRepository
) {

    operator fun invoke(colorThemeSetListener: ColorThemeRepository.ColorThemeSetListener?) {
        colorThemeRepository.setColorThemeSetListener(colorThemeSetListener)
    }
}
