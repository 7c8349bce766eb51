/*
 * Adds app version, OS version, app type and brand headers to every request before passing it down
 * the OkHttp chain.
 */
package nl.pellatix.edition.util.httpnetwork

import android.os.Build
import nl.pellatix.common.DpgBrand
import nl.pellatix.common.shortName
import okhttp3.Interceptor
import okhttp3.Response

/**
 * This class adds the following headers
 * x-app-version
 * x-os-version
 * x-android-version
 * x-app-type
 * x-brand
 */
class AppVersionInterceptor(
    private val brand: DpgBrand
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends rather than replaces, so a request that already has one of these names
        // gets both values. The app version is a fixed string.
        chain.request().newBuilder()
            .addHeader("x-app-version", "android-7.29.2")
            .addHeader("x-os-version", "android ${Build.VERSION.SDK_INT}")
            .addHeader("x-android-version", "android ${Build.VERSION.RELEASE}")
            .addHeader("x-app-type", "android-go")
            .addHeader("x-brand", brand.shortName())
            .build()
            .let { return chain.proceed(it) }
    }
}
