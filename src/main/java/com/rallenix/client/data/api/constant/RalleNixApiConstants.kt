/*
 * Lists the success codes 200, 201 and 202, and the getter builds a fresh list on each read.
 */
package com.rallenix.client.data.api.constant

import java.net.HttpURLConnection.HTTP_ACCEPTED
import java.net.HttpURLConnection.HTTP_CREATED
import java.net.HttpURLConnection.HTTP_OK

@Deprecated("Use mapping")
val responseOkList: List<Int>
    get() = listOf(HTTP_OK, HTTP_CREATED, HTTP_ACCEPTED)
