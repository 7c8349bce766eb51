/*
 * Declares the push-token update operation. Its companion builds the default implementation from a
 * Context: a Retrofit client aimed at the live feed host, using the authenticated OkHttp client
 * and wrapped to run on Dispatchers.IO.
 */
package nl.pellatix.edition.repositories.push

import android.content.Context
import kotlinx.coroutines.Dispatchers
import nl.pellatix.edition.repositories.RepositoryResult
import nl.pellatix.edition.repositories.retrofit.NetworkApiException
import nl.pellatix.edition.util.SingletonHolder
import nl.pellatix.remote.api.UpdatePushTokenApi as UpdatePushTokenRetrofit
import nl.pellatix.network.httpnetwork.ApiHostResolver
import nl.pellatix.edition.util.hostresolver.instance
import nl.pellatix.edition.util.httpnetwork.OkHttpClientAuthenticated
import nl.pellatix.edition.push.data.moshi.PageRenderingParser
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

interface UpdatePushTokenRepository {

    @Throws(NetworkApiException::class)
    suspend fun updatePushToken(newToken: String, oldToken: String): RepositoryResult<Void?>

    companion object : SingletonHolder<UpdatePushTokenRepository, Context>({ context ->
        val hostResolver = ApiHostResolver.instance(context).liveFeedBaseHostName().toString()

        // Retrofit rejects a base URL whose path lacks a trailing slash, so the resolved host
        // string must end in one. Request and response bodies are converted with the Moshi
        // instance from PageRenderingParser.
        val retrofit: UpdatePushTokenRetrofit = Retrofit.Builder()
            .baseUrl(hostResolver)
            .client(OkHttpClientAuthenticated.getInstance(context))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(PageRenderingParser.moshiParserInstance()))
            .build()
            .create(UpdatePushTokenRetrofit::class.java)

        // Dispatchers.IO becomes the coroutine context for every token update.
        UpdatePushTokenRepositoryRetrofit(Dispatchers.IO, retrofit)
    })

}
