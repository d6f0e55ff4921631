/*
 * Exercises the authentication repository directly against the test servers, without any screen.
 * repository() starts the servers, activates analytics with the application context and builds a
 * fresh repository, so each call gives a new instance over the same stored state. The tests check
 * three things. The device id persists across instances and in local storage. Registration sends a
 * code that confirms only when it is exact. Two blocked logins are refused with different
 * statuses.
 */
package com.rallenix.client.data.repository

import com.rallenix.client.TestServers
import com.rallenix.client.app.util.AnalyticsUtils
import com.rallenix.client.data.model.enumeration.RegistrationResponseStatus
import com.rallenix.client.data.storage.LocalAuthenticationStorage
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthenticationRepositoryTest {

    private fun repository(): AuthenticationRepository {
        val context = RuntimeEnvironment.getApplication()
        TestServers.servers
        AnalyticsUtils.activate(context, FirebaseAnalytics.getInstance(context), "key")
        return TestServers.authenticationRepository()
    }

    @Test
    fun deviceIdIsGeneratedOnceAndKept() {
        val deviceId = repository().fetchDeviceId()

        // A second repository and the local storage both return the same id, so the id is stored
        // rather than generated again.
        assertEquals(deviceId, repository().fetchDeviceId())
        assertEquals(deviceId, LocalAuthenticationStorage(RuntimeEnvironment.getApplication()).fetchDeviceId())
    }

    @Test
    fun registersConfirmsTheSentCodeAndLogsIn() = runBlocking {
        val repository = repository()
        val login = "79001112233"

        assertEquals(RegistrationResponseStatus.SUCCESS, repository.registerUser(login, login))
        val code = TestServers.servers.tow().lastCode(login)
        // Before the code is confirmed, loginUser gives null.
        assertNull(repository.loginUser())
        // (code + 1) % 10000 differs from any code below 10000, e.g. 4821 gives 4822 and 9999
        // gives 0, so this confirmation must fail.
        assertFalse(repository.confirmUser((code + 1) % 10000))
        assertTrue(repository.confirmUser(code))

        val client = repository.loginUser()!!
        // The token returned by login must be the one the repository stores.
        assertEquals(client.token, repository.fetchToken())
    }

    @Test
    fun blockedLoginsAreRefused() = runBlocking {
        // Each of the two logins must be refused with its own status.
        assertEquals(RegistrationResponseStatus.ACCOUNT_BLOCKED, repository().registerUser("79990000403", "79990000403"))
        assertEquals(RegistrationResponseStatus.NETWORK_BLOCKED, repository().registerUser("79990000429", "79990000429"))
    }
}
