/*
 * Returns the stored color theme by delegating directly to ColorThemeRepository, so callers can
 * invoke this injected singleton like a function.
 */
package com.rallenix.client.domain.usecase

import com.rallenix.client.data.repository.ColorThemeRepository

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FetchColorThemeUseCase
@Inject constructor(
    private val colorThemeRepository: ColorThemeRepository
) {

    operator fun invoke() = colorThemeRepository.fetchColorTheme()
}
