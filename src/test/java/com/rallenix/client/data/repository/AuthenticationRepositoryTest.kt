package com.rallenix.client.data.repository

import com.rallenix.client.app.di.NetworkModule
import com.rallenix.client.data.storage.GeneratingAuthenticationStorage
import com.rallenix.client.data.storage.LocalAuthenticationStorage
import com.rallenix.client.data.storage.MemoryAuthenticationStorage
import com.rallenix.client.data.storage.RemoteAuthenticationStorage
import org.junit.Assert.assertEquals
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

    @Test
    fun deviceIdIsGeneratedOnceAndKept() {
        val deviceId = repository().fetchDeviceId()

        assertEquals(deviceId, repository().fetchDeviceId())
        assertEquals(deviceId, LocalAuthenticationStorage(RuntimeEnvironment.getApplication()).fetchDeviceId())
    }
}
