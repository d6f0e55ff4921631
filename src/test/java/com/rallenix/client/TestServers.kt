package com.rallenix.client

import com.rallenix.client.app.di.NetworkModule
import com.rallenix.client.data.repository.AuthenticationRepository
import com.rallenix.client.data.storage.GeneratingAuthenticationStorage
import com.rallenix.client.data.storage.LocalAuthenticationStorage
import com.rallenix.client.data.storage.MemoryAuthenticationStorage
import com.rallenix.client.data.storage.RemoteAuthenticationStorage
import com.rallenix.stubs.server.StubServers
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

/**
 * The replacement servers, started once per test JVM on free loopback ports, with the settings that point
 * the app at them.
 */
object TestServers {
    val servers: StubServers by lazy { StubServers.start(0, 0, 0).also { pointAppAt(it) } }

    fun pointAppAt(servers: StubServers) {
        System.setProperty("rallenix.api.url", servers.apiUrl())
        System.setProperty("rallenix.suggest.url", servers.suggestUrl())
        System.setProperty("rallenix.socket.url", servers.socketUrl())
    }

    /** The app's data layer, joined as its Dagger component joins it, against the servers the settings name. */
    fun authenticationRepository(): AuthenticationRepository {
        val context = RuntimeEnvironment.getApplication()
        val api = NetworkModule.provideRalleNixApi(
            NetworkModule.provideOkHttpClient(NetworkModule.provideChuckerInterceptor(context))
        )
        return AuthenticationRepository(
            LocalAuthenticationStorage(context),
            GeneratingAuthenticationStorage(),
            MemoryAuthenticationStorage(),
            RemoteAuthenticationStorage(api)
        )
    }

    /** Registers [login] and confirms the code the server sent, leaving the login saved as registration does. */
    fun confirmedLogin(login: String, servers: StubServers = this.servers) = runBlocking {
        val repository = authenticationRepository()
        repository.registerUser(login, login)
        check(repository.confirmUser(servers.tow().lastCode(login)))
    }
}
