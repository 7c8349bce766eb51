/*
 * Exposes problem-report posting behind an interface whose companion passes SingletonHolder a
 * creator that builds the implementation from a Context. The creator uses the resolved live feed
 * host as base URL, attaches the authenticated OkHttp client and the shared Moshi parser, and
 * wraps the generated PostProblemRetrofit in ReportProblemRetrofitRepositoryImpl.
 */
package nl.pellatix.edition.repositories

import android.content.Context

import nl.pellatix.edition.util.SingletonHolder
import nl.pellatix.network.httpnetwork.ApiHostResolver
import nl.pellatix.edition.util.hostresolver.instance
import nl.pellatix.edition.util.httpnetwork.OkHttpClientAuthenticated
import nl.pellatix.edition.push.data.moshi.PageRenderingParser

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

interface ReportProblemRetrofitRepository {
    /**
     * Callers pass the user's email, optional name, description and device info; the
     * implementation maps them onto ReportProblemData.
     */
    suspend fun postProblemInfo(
        userEmail: String,
        userName: String?,
        userDescription: String,
        deviceInfo: String
    )

    companion object : SingletonHolder<ReportProblemRetrofitRepository, Context>(
        creator = { context ->
            val baseUrl = ApiHostResolver.instance(context).liveFeedBaseHostName().toString()
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(OkHttpClientAuthenticated.getInstance(context))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(PageRenderingParser.moshiParserInstance()))
                .build()
                .create(PostProblemRetrofit::class.java).let {
                    ReportProblemRetrofitRepositoryImpl(it)
                }
        }
    )
}
