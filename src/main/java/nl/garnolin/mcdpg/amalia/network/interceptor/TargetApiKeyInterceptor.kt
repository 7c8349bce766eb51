package nl.garnolin.mcdpg.amalia.network.interceptor

import android.content.Context
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.network.R
import nl.garnolin.mcdpg.amalia.network.model.AmaliaEnvironment
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.component.inject

/**
 * Adds the key of the ad targeting API to every ad request. The key of each ads environment is a
 * setting (string resource); without one, the request goes out without a key.
 */
public class TargetApiKeyInterceptor(
    private val module: AmaliaNetworkModule,
) : Interceptor, AmaliaKoinComponent {

    private val context: Context by inject()

    override fun intercept(chain: Interceptor.Chain): Response {
        val key = context.getString(
            when (module.adsEnvironment) {
                AmaliaEnvironment.Production -> R.string.amalia_target_api_key
                AmaliaEnvironment.Acceptance -> R.string.amalia_target_api_key_acceptance
            },
        )
        if (key.isBlank()) return chain.proceed(chain.request())
        val request = chain.request().newBuilder()
            .header("x-api-key", key)
            .build()
        return chain.proceed(request)
    }
}

/**
 * Creates the [TargetApiKeyInterceptor] for the ads environment of [module].
 */
public class TargetApiKeyInterceptorFactory(
    private val module: AmaliaNetworkModule,
) {
    public fun create(): TargetApiKeyInterceptor = TargetApiKeyInterceptor(module)
}
