package com.rallenix.client.app.model

import com.rallenix.client.data.model.response.TariffsResponseItem

/**
 * The tariff description pages show the tariffs of the confirmation list as they are.
 */
typealias TariffDescription = TariffsResponseItem
