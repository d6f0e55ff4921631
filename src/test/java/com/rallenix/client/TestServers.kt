package com.rallenix.client

import com.rallenix.stubs.server.StubServers

/**
 * The replacement servers, started once per test JVM on free loopback ports, with the settings that point
 * the app at them.
 */
object TestServers {
    val servers: StubServers by lazy {
        StubServers.start(0, 0, 0).also {
            System.setProperty("rallenix.api.url", it.apiUrl())
            System.setProperty("rallenix.suggest.url", it.suggestUrl())
            System.setProperty("rallenix.socket.url", it.socketUrl())
        }
    }
}
