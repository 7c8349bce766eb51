/*
 * Builds the Retrofit service interfaces the app calls. The search API parses JSON with
 * kotlinx.serialization through a Json copied from the shared builder. The push-token API and the
 * rest use the legacy builder's Moshi parser. Every service here runs on the
 * bearer-with-basic-fallback OkHttp client and takes its base from a qualified HttpUrl binding:
 * app base, search or live feed. No provider is scoped, so each injection point constructs its own
 * Retrofit instance and service proxy.
 */
package nl.pellatix.edition.injection

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import kotlinx.serialization.json.Json

import nl.pellatix.edition.search.data.datasource.remote.SearchApi
import nl.pellatix.network.AuthType
import nl.pellatix.network.api.push.UpdatePushTokenApi
import nl.pellatix.remote.api.AuthApi
import nl.pellatix.remote.api.DeleteGoalAlertRegistrationApi
import nl.pellatix.remote.api.DossierApi
import nl.pellatix.remote.api.DownloadArchiveApi
import nl.pellatix.remote.api.DownloadEditionApi
import nl.pellatix.remote.api.FetchGoalFeedApi
import nl.pellatix.remote.api.FetchMobileEditionApi
import nl.pellatix.remote.api.FetchSettingsApi
import nl.pellatix.remote.api.StoreRegisterGoalsApi
import nl.pellatix.remote.api.UpdatePushTokenApi as LegacyUpdatePushTokenApi
import nl.pellatix.network.retrofit.LegacyMoshiRetrofitBuilder
import nl.pellatix.network.retrofit.RetrofitBuilder
import nl.pellatix.network.retrofit.adapter.ResultAdapterFactory

import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object DataSourceModule {

    @Provides
    fun provideBffSearchApi(
        retrofitBuilder: RetrofitBuilder,
        @SearchUrl searchUrl: HttpUrl,
    ): SearchApi {
        // The when must cover every AuthType. Changing this one value is how the endpoint moves to
        // another of the builder's three clients.
        val authType = AuthType.BearerWithBasicFallback
        val client = when (authType) {
            AuthType.BearerWithBasicFallback -> retrofitBuilder.bearerWithFallbackClient
            AuthType.BearerOnly -> retrofitBuilder.bearerOnlyTypeClient
            AuthType.None -> retrofitBuilder.noAuthClient
        }
        // A separate Json instance that starts from the builder's configuration and carries its
        // serializers module, so serializers registered there still resolve for search responses.
        val json = Json(retrofitBuilder.json) {
            serializersModule = retrofitBuilder.json.serializersModule
        }
        // Retrofit's baseUrl with an HttpUrl throws IllegalArgumentException unless the URL's last
        // path segment is empty, so the search URL must end in a slash. ResultAdapterFactory
        // handles the service's return types, and bodies are parsed as application/json.
        return Retrofit.Builder()
            .baseUrl(searchUrl)
            .addCallAdapterFactory(ResultAdapterFactory())
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .client(client)
            .build()
            .create(SearchApi::class.java)
    }

    @Provides
    fun provideUpdatePushTokenApi(
        retrofitBuilder: LegacyMoshiRetrofitBuilder,
        @AppBaseUrl appBaseUrl: HttpUrl,
    ): UpdatePushTokenApi {
        // Same fixed auth choice as the search API; the when picks the matching client from the
        // legacy Moshi builder.
        val authType = AuthType.BearerWithBasicFallback
        val moshiParser = retrofitBuilder.moshiParser
        val client = when (authType) {
            AuthType.BearerWithBasicFallback -> retrofitBuilder.bearerWithFallbackClient
            AuthType.BearerOnly -> retrofitBuilder.bearerOnlyTypeClient
            AuthType.None -> retrofitBuilder.noAuthClient
        }
        // Built like the search API but with the Moshi converter from the builder's parser. It is
        // the only Moshi service here that also gets ResultAdapterFactory.
        return Retrofit.Builder()
            .baseUrl(appBaseUrl)
            .addCallAdapterFactory(ResultAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(moshiParser))
            .client(client)
            .build()
            .create(UpdatePushTokenApi::class.java)
    }

    /**
     * The goal-alert endpoints (settings, feed, unsubscribe) stand on the app base URL beside the
     * push-token one and are parsed with the same legacy Moshi instance.
     */
    private inline fun <reified T> legacyMoshiApi(retrofitBuilder: LegacyMoshiRetrofitBuilder, baseUrl: HttpUrl): T =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(retrofitBuilder.moshiParser))
            .client(retrofitBuilder.bearerWithFallbackClient)
            .build()
            .create(T::class.java)

    /**
     * Goes through the reified helper, which passes T's class to create and adds no call adapter
     * factory. These services therefore rely on Retrofit's built-in return types.
     */
    @Provides
    fun provideFetchSettingsApi(
        retrofitBuilder: LegacyMoshiRetrofitBuilder,
        @AppBaseUrl baseUrl: HttpUrl,
    ): FetchSettingsApi = legacyMoshiApi(retrofitBuilder, baseUrl)

    /**
     * Same helper, same app base URL and same client as the settings API.
     */
    @Provides
    fun provideFetchGoalFeedApi(
        retrofitBuilder: LegacyMoshiRetrofitBuilder,
        @AppBaseUrl baseUrl: HttpUrl,
    ): FetchGoalFeedApi = legacyMoshiApi(retrofitBuilder, baseUrl)

    /**
     * Same app base URL and client; unsubscribing goes through this separate service interface.
     */
    @Provides
    fun provideDeleteGoalAlertRegistrationApi(
        retrofitBuilder: LegacyMoshiRetrofitBuilder,
        @AppBaseUrl baseUrl: HttpUrl,
    ): DeleteGoalAlertRegistrationApi = legacyMoshiApi(retrofitBuilder, baseUrl)

    /**
     * Storing goal registrations shares the helper's Moshi parser and bearer-with-fallback client.
     */
    @Provides
    fun provideStoreRegisterGoalsApi(
        retrofitBuilder: LegacyMoshiRetrofitBuilder,
        @AppBaseUrl baseUrl: HttpUrl,
    ): StoreRegisterGoalsApi = legacyMoshiApi(retrofitBuilder, baseUrl)

    /**
     * The dossier service sits on the app base URL like the goal-alert ones.
     */
    @Provides
    fun provideDossierApi(
        retrofitBuilder: LegacyMoshiRetrofitBuilder,
        @AppBaseUrl baseUrl: HttpUrl,
    ): DossierApi = legacyMoshiApi(retrofitBuilder, baseUrl)

    /** The older live feed (repositories/LiveFeedRepositoryImpl); section feeds are fetched by their full URL. */
    @Provides
    fun provideLiveFeedApi(
        retrofitBuilder: LegacyMoshiRetrofitBuilder,
        @LiveFeedUrl baseUrl: HttpUrl,
    ): nl.pellatix.remote.api.LiveFeedApi = legacyMoshiApi(retrofitBuilder, baseUrl)

    @Provides
    fun provideLiveFeedSectionApi(
        retrofitBuilder: LegacyMoshiRetrofitBuilder,
        @LiveFeedUrl baseUrl: HttpUrl,
    ): nl.pellatix.remote.api.LiveFeedSectionApi = legacyMoshiApi(retrofitBuilder, baseUrl)

    /** The older mobile edition (repositories/eom MobileEditionRetrofitRepositoryImpl), as its committed factory names it. */
    @Provides
    fun provideFetchMobileEditionApi(
        retrofitBuilder: LegacyMoshiRetrofitBuilder,
        @LiveFeedUrl baseUrl: HttpUrl,
    ): FetchMobileEditionApi = legacyMoshiApi(retrofitBuilder, baseUrl)

    /** The older logout call (repositories/authorisation AuthRepositoryImpl, for LogoutUseCase). */
    @Provides
    fun provideAuthApi(
        retrofitBuilder: LegacyMoshiRetrofitBuilder,
        @AppBaseUrl baseUrl: HttpUrl,
    ): AuthApi = legacyMoshiApi(retrofitBuilder, baseUrl)

    /** The older push token endpoint (push/repository/token UpdatePushTokenRepositoryImpl), beside the current one. */
    @Provides
    fun provideLegacyUpdatePushTokenApi(
        retrofitBuilder: LegacyMoshiRetrofitBuilder,
        @AppBaseUrl baseUrl: HttpUrl,
    ): LegacyUpdatePushTokenApi = legacyMoshiApi(retrofitBuilder, baseUrl)

    /** The tablet edition's archive (TabletEditionArchiveRepositoryHttp), as its committed factory names it. */
    @Provides
    fun provideDownloadArchiveApi(
        retrofitBuilder: LegacyMoshiRetrofitBuilder,
        @AppBaseUrl baseUrl: HttpUrl,
    ): DownloadArchiveApi = legacyMoshiApi(retrofitBuilder, baseUrl)

    /** The tablet edition's download (TabletEditionRepositoryImpl), as its committed factory names it. */
    @Provides
    fun provideEditionContentDataSource(
        retrofitBuilder: LegacyMoshiRetrofitBuilder,
        @AppBaseUrl baseUrl: HttpUrl,
    ): DownloadEditionApi = legacyMoshiApi(retrofitBuilder, baseUrl)
}
