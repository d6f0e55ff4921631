/*
 * Passes a request for the current details to remote storage, with the device id, session token,
 * app version name and version code unchanged, and returns what that storage gives back.
 */
package com.rallenix.client.data.repository

import com.rallenix.client.data.model.response.CurrentDetails
import com.rallenix.client.data.storage.RemoteCurrentDetailsStorage

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CurrentDetailsRepository @Inject constructor(
    private val remoteCurrentDetailsStorage: RemoteCurrentDetailsStorage,
) {

    suspend fun fetchCurrentDetails(
        deviceId: String,
        token: String,
        appVersion: String,
        versionCode: Int,
    ): CurrentDetails {
        return remoteCurrentDetailsStorage.fetchCurrentDetails(
            deviceId = deviceId,
            token = token,
            appVersion = appVersion,
            versionCode = versionCode,
        )
    }

}
