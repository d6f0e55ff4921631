/*
 * Holds app-wide mutable state shared through one injected instance: Google Pay readiness, the
 * current Order and the current details.
 */
package com.rallenix.client.domain.utils.config

import com.rallenix.client.data.model.response.CurrentDetails

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppConfig @Inject constructor() {

    var isGooglePayReady = false

    var order = Order()

    var currentDetails: CurrentDetails? = null

}
