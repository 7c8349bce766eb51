/*
 * Creates an OkHttp builder with connect, read and write timeouts of one minute each, which
 * callers can extend before building.
 */
@file:JvmName("OkHttpInitializingKt")

package nl.pellatix.network.httpnetwork

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

fun newBaseOkHttpBuilder(): OkHttpClient.Builder {
    val defaultTimeout = 1L
    return OkHttpClient.Builder()
        .connectTimeout(defaultTimeout, TimeUnit.MINUTES)
        .readTimeout(defaultTimeout, TimeUnit.MINUTES)
        .writeTimeout(defaultTimeout, TimeUnit.MINUTES)
}
