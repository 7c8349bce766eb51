/*
 * Declares the operation that stores the selected teams of a goal alert league, plus a companion
 * that builds the implementation from a Context. The companion sets up Retrofit against the live
 * feed host with the authenticated client and the Moshi converter. It then fetches the push token
 * repository and hands it, the service and the IO dispatcher to
 * StoreRegisterGoalsRepositoryRetrofit.
 */
package nl.pellatix.edition.repositories.push

import android.content.Context
import kotlinx.coroutines.Dispatchers
import nl.pellatix.edition.domain.goalalert.GoalAlertLeague
import nl.pellatix.edition.domain.goalalert.GoalAlertTeam
import nl.pellatix.edition.repositories.RepositoryResult
import nl.pellatix.edition.repositories.retrofit.NetworkApiException
import nl.pellatix.edition.util.SingletonHolder
import nl.pellatix.network.httpnetwork.ApiHostResolver
import nl.pellatix.edition.util.hostresolver.instance
import nl.pellatix.edition.util.httpnetwork.OkHttpClientAuthenticated
import nl.pellatix.edition.push.data.moshi.PageRenderingParser
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

interface StoreRegisterGoalsRepository {

    /**
     * The method both declares NetworkApiException and returns a RepositoryResult, so callers may
     * need to handle both.
     */
    @Throws(NetworkApiException::class)
    suspend fun storeGoalAlertTeams(
        league: GoalAlertLeague,
        selectedTeams: List<GoalAlertTeam>
    ): RepositoryResult<Void?>

    companion object : SingletonHolder<StoreRegisterGoalsRepository, Context>({ context: Context ->
        val hostName = ApiHostResolver.instance(context).liveFeedBaseHostName().toString()
        val retrofitService = Retrofit.Builder()
                .baseUrl(hostName)
                .client(OkHttpClientAuthenticated.getInstance(context))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(PageRenderingParser.moshiParserInstance()))
                .build()
                .create(StoreRegisterGoalsRetrofit::class.java)
        // The token repository is obtained through its own companion accessor, using the same
        // context.
        val tokenRepository = PushTokenRepository.getInstance(context)
        StoreRegisterGoalsRepositoryRetrofit(Dispatchers.IO, retrofitService, tokenRepository)
    })
}
