/*
 * Declares a call that deletes the goal alert registration, with a companion that builds one
 * shared instance from a Context. The factory resolves the live feed host and builds a Retrofit
 * API on the authenticated OkHttp client with a Moshi converter. It then wraps that API, together
 * with the push token repository, in the Retrofit-backed implementation.
 */
package nl.pellatix.edition.repositories.push

import android.content.Context
import nl.pellatix.edition.repositories.retrofit.NetworkApiException
import nl.pellatix.edition.util.SingletonHolder
import nl.pellatix.remote.api.DeleteGoalAlertRegistrationApi as DeleteGoalAlertRegistrationRetrofit
import nl.pellatix.network.httpnetwork.ApiHostResolver
import nl.pellatix.edition.util.hostresolver.instance
import nl.pellatix.edition.util.httpnetwork.OkHttpClientAuthenticated
import nl.pellatix.edition.push.data.moshi.PageRenderingParser
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

interface DeleteGoalRegistrationRepository {

    @Throws(NetworkApiException::class)
    suspend fun deleteRegistration(): Void?

    companion object : SingletonHolder<DeleteGoalRegistrationRepository, Context>({ context ->
        val baseUrl = ApiHostResolver.instance(context).liveFeedBaseHostName().toString()

        // The base URL is the live feed host, so this API only reaches that host.
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(OkHttpClientAuthenticated.getInstance(context))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(PageRenderingParser.moshiParserInstance()))
            .build()
            .create(DeleteGoalAlertRegistrationRetrofit::class.java)

        // The push token repository is the shared instance for the same context.
        DeleteGoalRegistrationRepositoryRetrofit(
            retrofit,
            PushTokenRepository.getInstance(context)
        )
    })

}
