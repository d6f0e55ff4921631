/*
 * Hilt module in the singleton component that builds the HTTP stack. A Chucker interceptor built
 * from the application context goes into an OkHttpClient. Both Retrofit API interfaces are built
 * on that client, each with its own base URL and a Gson converter. Chucker and the two APIs are
 * singletons. The client and the converter factory are unscoped, so each request for them builds a
 * new instance.
 */
package com.rallenix.client.app.di

import android.content.Context
import com.rallenix.client.data.api.RalleNixApi
import com.rallenix.client.data.api.YandexApi
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.rallenix.client.BuildConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    @Singleton
    fun provideChuckerInterceptor(
        @ApplicationContext context: Context
    ): ChuckerInterceptor {
        // Makes Chucker read every response body, even when the app's own code never consumes it.
        return ChuckerInterceptor.Builder(context)
                .alwaysReadResponseBody(true)
            .build()
    }

    @Provides
    fun provideOkHttpClient(chuckerInterceptor: ChuckerInterceptor): OkHttpClient {
        // Interceptors run in the order they are added, so logging sees each request before
        // Chucker does. Bodies are logged only in debug builds, and release builds log nothing.
        return OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().setLevel(
                if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            ))
            .addInterceptor(chuckerInterceptor)
            .build()
    }

    @Provides
    fun provideGson(): GsonConverterFactory {
        return GsonConverterFactory.create()
    }

    @Singleton
    @Provides
    fun provideRalleNixApi(okHttpClient: OkHttpClient): RalleNixApi {
        // The base URL comes from a JVM system property, with a default if it is not set. Retrofit
        // rejects a base URL that does not end in a slash. provideGson is called directly here,
        // not injected.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("rallenix.api.url", "https://rides.example/api/"))
            .client(okHttpClient)
            .addConverterFactory(provideGson())
            .build()
            .create(RalleNixApi::class.java)
    }

    @Singleton
    @Provides
    fun provideYandexApi(okHttpClient: OkHttpClient): YandexApi {
        // Uses the same shared client and converter setup as the API above, but with a separate
        // property and default URL.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("rallenix.suggest.url", "https://suggest-maps.yandex.ru/"))
            .client(okHttpClient)
            .addConverterFactory(provideGson())
            .build()
            .create(YandexApi::class.java)
    }

}
