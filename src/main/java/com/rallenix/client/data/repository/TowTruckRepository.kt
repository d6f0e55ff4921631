/*
 * Looks up the tow truck for one supplier through remote storage, using the device id and token
 * for authentication, and returns that storage's result, including null, unchanged.
 */
package com.rallenix.client.data.repository

import com.rallenix.client.data.model.response.TowTrucksResponseItem
import com.rallenix.client.data.storage.RemoteTowTruckStorage

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TowTruckRepository @Inject constructor(
    private val remoteTowTruckStorage: RemoteTowTruckStorage,
) {

    suspend fun fetchTowTruck(
        deviceId: String, token: String, supplierId: String
    ): TowTrucksResponseItem? {
        return remoteTowTruckStorage.fetchTowTruck(
            deviceId = deviceId,
            token = token,
            supplierId = supplierId
        )
    }

}
