/*
 * OkHttp interceptor that rebuilds each outgoing request with the provider's id in an
 * x-device-vendor-id header, then hands it on down the chain.
 */
package nl.pellatix.network.retrofit.interceptor

import nl.pellatix.network.AdvertisementIdProvider
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Adds the advertisement id of the current user to request headers.
 */
class AdvertisementIdAdderInterceptor(
    val advertisementIdProvider: AdvertisementIdProvider
) : Interceptor {

    fun getDeviceVendorId(): String? = advertisementIdProvider.id

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // A null id leaves the request without that header.
        getDeviceVendorId()?.let {
            builder.addHeader("x-device-vendor-id", it)
        }
        return chain.proceed(builder.build())
    }
}
