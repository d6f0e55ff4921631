/*
 * Saves the night-mode choice by passing it straight to ColorThemeRepository.
 */
package com.rallenix.client.domain.usecase

import com.rallenix.client.data.repository.ColorThemeRepository

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SaveColorThemeUseCase
@Inject constructor(
    private val colorThemeRepository: ColorThemeRepository
) {

    // A null isNightMode is forwarded as is; the repository decides what storing null means.
    operator fun invoke(isNightMode: Boolean?) {
        colorThemeRepository.saveColorTheme(isNightMode)
    }
}
