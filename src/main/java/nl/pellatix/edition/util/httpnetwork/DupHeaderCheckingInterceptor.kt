package nl.pellatix.edition.util.httpnetwork

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Reports a request that carries a header more than once (two interceptors adding the same header):
 * the names are logged as a warning and the request goes on unchanged.
 */
class DupHeaderCheckingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val duplicates = request.headers.names().filter { request.headers(it).size > 1 }
        if (duplicates.isNotEmpty()) {
            Tolbaaken.log(
                message = "Duplicate request headers $duplicates for ${request.url.encodedPath}",
                logLevel = TolbaakenLogLevel.Warn,
            )
        }
        return chain.proceed(request)
    }
}
