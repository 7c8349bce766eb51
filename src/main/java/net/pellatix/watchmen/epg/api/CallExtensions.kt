/*
 * Runs a blocking Retrofit call on the IO dispatcher in a new coroutine scope, resolving to the
 * body or failing with HttpException on a non-success response.
 */
package net.pellatix.watchmen.epg.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import retrofit2.Call
import retrofit2.HttpException

fun <T> Call<T>.async(): Deferred<T?> = CoroutineScope(Dispatchers.IO).async {
    val response = execute()
    if (response.isSuccessful) {
        response.body()
    } else {
        throw HttpException(response)
    }
}
