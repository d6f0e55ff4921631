/*
 * Extends RuntimeException directly, so ResponseException handlers do not catch it.
 */
package com.rallenix.client.data.model.exception

class EmptyBodyException : RuntimeException()
