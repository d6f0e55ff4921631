/*
 * Unchecked ResponseException subclass with no message or fields of its own.
 */
package com.rallenix.client.data.model.exception

class ForbiddenException : ResponseException()
