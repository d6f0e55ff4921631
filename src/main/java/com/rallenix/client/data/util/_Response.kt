/*
 * Unwraps a Retrofit response into its body, or throws a typed exception chosen by the status
 * code.
 */
package com.rallenix.client.data.util

import com.rallenix.client.data.model.exception.BadRequestException
import com.rallenix.client.data.model.exception.EmptyBodyException
import com.rallenix.client.data.model.exception.ForbiddenException
import com.rallenix.client.data.model.exception.NotFoundException
import com.rallenix.client.data.model.exception.ResponseException
import com.rallenix.client.data.model.exception.UnauthorizedException
import retrofit2.Response

fun <T> Response<T>.takeBodyOrThrowException(onForbidden: ((Response<T>) -> Unit)? = null): T =
    if (isSuccessful) {
        // A successful response with a null body still fails, with EmptyBodyException.
        body()
            ?: throw EmptyBodyException()
    } else {
        // Any other failing code, for example 500 or 409, ends in the generic ResponseException.
        when {
            code() == 400 -> throw BadRequestException()
            code() == 401 -> throw UnauthorizedException()
            code() == 403 -> {
                // The optional callback sees the 403 response before ForbiddenException is thrown,
                // and it cannot prevent the throw.
                onForbidden?.invoke(this)
                throw ForbiddenException()
            }
            code() == 404 -> throw NotFoundException()
            else -> throw ResponseException()
        }
    }
