/*
 * BadRequestException, ForbiddenException, NotFoundException and UnauthorizedException all extend
 * this open unchecked base.
 */
package com.rallenix.client.data.model.exception

open class ResponseException : RuntimeException()
