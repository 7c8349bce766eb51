/*
 * Builds OkHttp interceptors that log traffic into a single shared Chucker collector, which
 * notifies the user and keeps records for one week.
 */
package nl.pellatix.edition.util

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager

private lateinit var myChuckerCollector: ChuckerCollector

/**
 * Lazily creates the shared Chucker collector.
 */
@Synchronized
fun getChuckerCollector(context: Context): ChuckerCollector {
    // @Synchronized makes concurrent first calls create only one collector. Later calls return
    // that same collector whatever context they pass.
    if (!(::myChuckerCollector.isInitialized)) {
        myChuckerCollector =
            ChuckerCollector(
                context.applicationContext,
                showNotification = true,
                retentionPeriod = RetentionManager.Period.ONE_WEEK
            )
    }
    return myChuckerCollector
}

/**
 * Each call builds a new interceptor, but all of them feed the same collector.
 */
fun newChuckerInstance(context: Context): ChuckerInterceptor {
    return ChuckerInterceptor.Builder(context.applicationContext)
        .collector(getChuckerCollector(context))
        .alwaysReadResponseBody(true)
        .build()
}
