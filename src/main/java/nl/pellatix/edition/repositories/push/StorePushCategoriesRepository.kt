/*
 * Declares the call that sends a push token and its chosen news categories to the server. A
 * companion builds the Retrofit-backed implementation from a Context.
 */
package nl.pellatix.edition.repositories.push

import android.content.Context
import nl.pellatix.edition.repositories.retrofit.NetworkApiException
import nl.pellatix.edition.util.SingletonHolder
import nl.pellatix.network.httpnetwork.ApiHostResolver
import nl.pellatix.edition.util.hostresolver.instance
import nl.pellatix.edition.util.httpnetwork.OkHttpClientAuthenticated
import nl.pellatix.edition.push.data.moshi.PageRenderingParser
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

interface StorePushCategoriesRepository {

    @Throws(NetworkApiException::class)
    suspend fun storePushCategories(token: String, categories: List<String>)

    companion object : SingletonHolder<StorePushCategoriesRepository, Context>({ context ->
        val hostName = ApiHostResolver.instance(context).liveFeedBaseHostName().toString()
        // Requests go through the authenticated OkHttp client, and bodies are serialized with the
        // Moshi instance from PageRenderingParser.
        val retrofitService = Retrofit.Builder()
            .baseUrl(hostName)
            .client(OkHttpClientAuthenticated.getInstance(context))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(PageRenderingParser.moshiParserInstance()))
            .build()
            .create(StorePushCategoriesRetrofit::class.java)
        StorePushCategoriesRepositoryRetrofit(retrofitService)
    })
}
