package com.rallenix.client

import com.rallenix.client.app.di.NetworkModule
import com.rallenix.client.data.model.request.Cryptogram
import com.rallenix.client.data.model.request.OrderRequest
import com.rallenix.client.data.model.request.TariffsRequest
import com.rallenix.client.data.repository.AuthenticationRepository
import com.rallenix.client.data.repository.MainRepository
import com.rallenix.client.data.storage.GeneratingAuthenticationStorage
import com.rallenix.client.data.storage.LocalAuthenticationStorage
import com.rallenix.client.data.storage.MemoryAuthenticationStorage
import com.rallenix.client.data.storage.RemoteAuthenticationStorage
import com.rallenix.stubs.server.StubServers
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import ru.cloudpayments.sdk.card.Card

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

    /** The app's MainRepository, joined as its Dagger component joins it. */
    fun mainRepository() = MainRepository().apply {
        ralleNixApi = NetworkModule.provideRalleNixApi(
            NetworkModule.provideOkHttpClient(NetworkModule.provideChuckerInterceptor(RuntimeEnvironment.getApplication()))
        )
    }

    /**
     * Places an order of [login] (confirmed by [confirmedLogin]) from Red Square to Tverskaya 22 through the
     * app's data layer, as the create-order screen does, paid in cash or by a card the bank has accepted;
     * returns the order's id.
     */
    fun placedOrder(login: String, byCard: Boolean = false): String = runBlocking {
        val auth = authenticationRepository()
        val token = checkNotNull(auth.loginUser()) { "$login is not confirmed" }.token
        val device = auth.fetchDeviceId()
        val repository = mainRepository()
        val cardId = if (!byCard) "" else {
            val packet = Card.cardCryptogram("4242424242424242", "1235", "123", "pk_local_stub_0001")
            check(repository.ralleNixApi.saveCard(device, token, Cryptogram("TEST", packet)).isSuccessful)
            servers.tow().cardAccepted(login)
        }
        val tariff = checkNotNull(repository.getTariffs(device, TariffsRequest(
            "55.75393", "37.62079", "55.76672", "37.59951", 0, "", false, if (byCard) "card" else "cash", false, "android", device
        ))).first()
        checkNotNull(repository.createOrder(device, token, OrderRequest(
            tariff.id, "", null, "Красная площадь, 1", "Тверская улица, 22", 55.75393, 37.62079, cardId, null, redirectUrl = null
        ))?.id)
    }

    /** An order of [login] placed as [placedOrder] places it, then taken, delivered and closed by the driver's side. */
    fun closedOrder(login: String, byCard: Boolean): String = placedOrder(login, byCard).also {
        val tow = servers.tow()
        listOf(tow::accept, tow::start, tow::deliver, tow::complete, tow::close).forEach { step -> step(it) }
    }
}
