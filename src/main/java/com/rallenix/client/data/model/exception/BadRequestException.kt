/*
 * Subclass of ResponseException, so a ResponseException catch block also catches it.
 */
package com.rallenix.client.data.model.exception

class BadRequestException : ResponseException()
