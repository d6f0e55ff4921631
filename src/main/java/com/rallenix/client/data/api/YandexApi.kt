/*
 * Retrofit interface for a single GET on suggest-geo. Every query value is a String passed through
 * as given, and the JSON array reply comes wrapped in Response for the caller to check.
 */
package com.rallenix.client.data.api

import com.google.gson.JsonArray
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface YandexApi {

    @GET("suggest-geo")
    suspend fun fetchAddressSuggestionList(
        @Query("sign") sign: String,
        @Query("v") version: String,
        @Query("search_type") searchType: String,
        @Query("lang") language: String,
        @Query("n") number: String,
        @Query("local_only") localOnly: String,
        @Query("ll") latLng: String,
        @Query("part") part: String
    ): Response<JsonArray>
}
