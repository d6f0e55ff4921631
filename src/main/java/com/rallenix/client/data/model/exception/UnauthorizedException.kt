/*
 * Unchecked ResponseException subclass, so callers need not declare or catch it.
 */
package com.rallenix.client.data.model.exception

class UnauthorizedException : ResponseException()
