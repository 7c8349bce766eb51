package nl.garnolin.mcdpg.amalia.network.interceptor

import nl.garnolin.mcdpg.amalia.network.util.xray.XRayTraceIdFactory
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Gives every request its own AWS X-Ray trace id, so a request can be followed through the
 * backends.
 */
public class XRayHeaderInterceptor(
    private val traceIdFactory: XRayTraceIdFactory,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("X-Amzn-Trace-Id", "Root=${traceIdFactory.create()}")
            .build()
        return chain.proceed(request)
    }
}
