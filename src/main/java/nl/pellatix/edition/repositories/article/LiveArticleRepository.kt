/*
 * Declares the live-article source as a suspend interface. Its companion factory assembles the
 * only shown implementation: it reads the basic-auth username and password from string resources
 * and builds a LiveArticleApi with Retrofit over the authenticated OkHttp client. It then hands
 * both to LiveArticleRepositoryHttp on the IO dispatcher.
 */
package nl.pellatix.edition.repositories.article

import android.content.Context

import be.pellatix.android.news.mobilevk.R

import nl.pellatix.edition.repositories.RepositoryResult
import nl.pellatix.edition.util.SingletonHolder

import nl.pellatix.edition.util.httpnetwork.OkHttpClientAuthenticated
import nl.pellatix.edition.push.data.moshi.PageRenderingParser
import nl.pellatix.remote.api.LiveArticleApi

import okhttp3.Credentials
import okhttp3.ResponseBody

import kotlinx.coroutines.Dispatchers

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

interface LiveArticleRepository {
    suspend fun fetchArticle(url: String): RepositoryResult<ResponseBody>

    companion object : SingletonHolder<LiveArticleRepository, Context>({ context ->
        val username = context.getString(R.string.live_feed_basic_auth_username)
        val password = context.getString(R.string.live_feed_basic_auth_password)
        // Credentials.basic encodes the pair into a ready "Basic …" header value, which each call
        // passes as its authorization argument.
        val basicAuth = Credentials.basic(username, password)
        // Retrofit.Builder.build() fails without a base URL, so one is set. Each request names its
        // own url through getLiveArticle(url, ...).
        val api = Retrofit.Builder()
            .baseUrl("http://no.url.set")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(PageRenderingParser.moshiParserInstance()))
            .client(
                OkHttpClientAuthenticated.getInstance(
                    context
                )
            )
            .build()
            .create(LiveArticleApi::class.java)
        LiveArticleRepositoryHttp(
            coco = Dispatchers.IO,
            genericApi = api,
            auth = basicAuth
        )
    })
}
