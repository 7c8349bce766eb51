/*
 * Builds the Retrofit client for the EOM archive and exposes it as a suspend source. The companion
 * factory resolves the live feed host from the Context, attaches the authenticated OkHttp client
 * and the shared Moshi parser, then wraps the generated FetchEomArchiveRetrofit in the
 * implementation.
 */
package nl.pellatix.edition.repositories.eom

import android.content.Context
import nl.pellatix.edition.domain.eom.MobileEditionArchive
import nl.pellatix.edition.repositories.retrofit.NetworkApiException
import nl.pellatix.edition.util.SingletonHolder
import nl.pellatix.network.httpnetwork.ApiHostResolver
import nl.pellatix.edition.util.hostresolver.instance
import nl.pellatix.edition.util.httpnetwork.OkHttpClientAuthenticated
import nl.pellatix.edition.push.data.moshi.PageRenderingParser
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Fetches the Mobile Edition archive from the live feed host.
 */

interface MobileEditionArchiveRetrofitRepository {

    @Throws(NetworkApiException::class)
    suspend fun fetchEditionArchive(): MobileEditionArchive

    companion object : SingletonHolder<MobileEditionArchiveRetrofitRepository, Context>({
        val hostName = ApiHostResolver.instance(it).liveFeedBaseHostName()
        val retrofit: Retrofit = Retrofit.Builder().apply {
            // Retrofit requires this base URL to end with a slash, and the endpoint's relative
            // path is resolved against it.
            baseUrl(hostName.toString())
            client(OkHttpClientAuthenticated.getInstance(it))
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            // Responses are parsed with the shared page rendering Moshi instance, so its adapters
            // have to handle MobileEditionInfo.
            addConverterFactory(MoshiConverterFactory.create(PageRenderingParser.moshiParserInstance()))
        }.build()

        MobileEditionArchiveRetrofitRepositoryImpl(
            retrofit.create(FetchEomArchiveRetrofit::class.java)
        )
    })
}
