/*
 * Creates an unbuilt OkHttp builder with one-minute connect, read and write timeouts, and adds a 5
 * MiB disk cache when a directory is given.
 */
package nl.pellatix.remote.httpnetwork

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.OkHttpClient

fun newBaseOkHttpBuilder(cacheDir: File?): OkHttpClient.Builder {
    return OkHttpClient.Builder()
        .connectTimeout(1, TimeUnit.MINUTES)
        .readTimeout(1, TimeUnit.MINUTES)
        .writeTimeout(1, TimeUnit.MINUTES)
        .enableCache(cacheDir)
}

private const val CACHE_SIZE = 5 * 1024 * 1024L // 5 MiB

private fun OkHttpClient.Builder.enableCache(
    cacheDir: File?,
    size: Long = CACHE_SIZE
): OkHttpClient.Builder {
    // A null directory leaves the builder without a cache instead of failing.
    cacheDir?.let {
        this.cache(Cache(directory = cacheDir, maxSize = size))
    }
    return this
}
