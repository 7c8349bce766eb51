package nl.garnolin.mcdpg.amalia.network.interceptor

import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the MyChannels backends which brand's content a request is for.
 */
public class MyChannelsBrandHeaderInterceptor(
    private val settings: AmaliaSdkSettings,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("x-mychannels-brand", settings.brand)
            .build()
        return chain.proceed(request)
    }
}
