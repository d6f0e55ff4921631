/*
 * ResponseException subclass that adds no message, cause or extra state.
 */
package com.rallenix.client.data.model.exception

class NotFoundException: ResponseException()
