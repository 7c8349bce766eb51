/*
 * Builds the OkHttpClient behind each Ktor client. It adds the module's interceptors first, then
 * 120-second connect and read timeouts, then the caller's block, and finally, in debug mode only,
 * a full-body logging interceptor.
 */
package nl.garnolin.mcdpg.amalia.network.client

import java.util.concurrent.TimeUnit
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Builds the OkHttp clients used as Ktor engines.
 */
internal class OkHttpClientBuilderFactory(
    private val sdkSettings: AmaliaSdkSettings,
    private val module: AmaliaNetworkModule
) {
    fun buildDefault(configure: OkHttpClient.Builder.() -> Unit): OkHttpClient {
        // Order matters: the caller's block runs after the timeouts so it can change them. Logging
        // is added last, so it follows every other application interceptor and logs requests as
        // they altered them.
        return OkHttpClient.Builder().applyNetworkInterceptors()
            .connectTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .apply(configure)
            .applyLoggingInterceptor()
            .build()
    }

    private fun OkHttpClient.Builder.applyNetworkInterceptors(): OkHttpClient.Builder {
        module.networkInterceptors.forEach { interceptor: Interceptor ->
            addInterceptor(interceptor)
        }
        return this
    }

    private fun OkHttpClient.Builder.applyLoggingInterceptor(): OkHttpClient.Builder {
        // Level BODY logs headers and whole bodies, so it is added only when debug is set.
        if (sdkSettings.debug) {
            addInterceptor(
                HttpLoggingInterceptor()
                    .apply { level = HttpLoggingInterceptor.Level.BODY }
            )
        }

        return this
    }

    companion object
}
