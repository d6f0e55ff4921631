/*
 * Fetches the current details for a device and token, sending the app version and version code
 * along, and parses the JSON body into CurrentDetails with Gson.
 */
package com.rallenix.client.data.storage

import com.rallenix.client.data.api.RalleNixApi
import com.rallenix.client.data.model.response.CurrentDetails
import com.rallenix.client.data.util.takeBodyOrThrowException
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RemoteCurrentDetailsStorage @Inject constructor(
    private val ralleNixApi: RalleNixApi
) {

    suspend fun fetchCurrentDetails(deviceId: String, token: String, appVersion: String, versionCode: Int): CurrentDetails {
        val response = ralleNixApi.fetchCurrentDetails(
            deviceId = deviceId,
            token = token,
            appVersion = appVersion,
            versionCode = versionCode
        )
        // Unlike the other remote calls, nothing here maps failure to null.
        val body = response.takeBodyOrThrowException()
        // A new Gson instance is created for each call, as in the other remote storages.
        return Gson().fromJson(body, CurrentDetails::class.java)
    }
}
