/*
 * Fetches the tow truck info for one supplier and parses the response body with Gson into a
 * TowTrucksResponseItem.
 */
package com.rallenix.client.data.storage

import com.rallenix.client.data.api.RalleNixApi
import com.rallenix.client.data.api.constant.responseOkList
import com.rallenix.client.data.model.response.TowTrucksResponseItem
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RemoteTowTruckStorage @Inject constructor(
    private val ralleNixApi: RalleNixApi
) {

    suspend fun fetchTowTruck(
        deviceId: String,
        token: String,
        supplierId: String,
    ): TowTrucksResponseItem? {
        val response = ralleNixApi.fetchTowTruckInfo(
            deviceId, token, supplierId
        )
        // A status code outside responseOkList gives null instead of an exception, so callers must
        // handle a missing truck.
        return if (response.code() in responseOkList) {
            Gson().fromJson<TowTrucksResponseItem>(response.body(), TowTrucksResponseItem::class.java)
        } else null
    }
}
