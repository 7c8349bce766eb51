/*
 * Provides the older search screen's objects in the singleton component: a Retrofit BffSearchApi
 * on the search base URL, which then feeds the repository together with the network state. Neither
 * provider is scoped, so Dagger builds each one anew for every injection.
 */
package nl.pellatix.edition.search.repository

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import nl.pellatix.common.network.NetworkStateProvider
import nl.pellatix.edition.injection.SearchUrl
import nl.pellatix.edition.search.remote.BffSearchApi
import nl.pellatix.network.retrofit.RetrofitBuilder
import okhttp3.HttpUrl
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The older search screen's repository and its search call (written from their callers:
 * SearchComposeUseCase and SearchComposeRepositoryImpl; the committed
 * RepositoryModule_ProvideSearchComposeRepositoryFactory shows the older provider).
 */
@Module
@InstallIn(SingletonComponent::class)
object SearchComposeModule {

    /**
     * Moshi reads the responses through KotlinJsonAdapterFactory, which uses reflection to adapt
     * Kotlin classes, and the calls go out on the RetrofitBuilder's bearerWithFallbackClient.
     */
    @Provides
    fun provideOlderBffSearchApi(
        retrofitBuilder: RetrofitBuilder,
        @SearchUrl searchUrl: HttpUrl,
    ): BffSearchApi = Retrofit.Builder()
        .baseUrl(searchUrl)
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
        .client(retrofitBuilder.bearerWithFallbackClient)
        .build()
        .create(BffSearchApi::class.java)

    /**
     * Dagger passes in the BffSearchApi from the provider above, so the repository calls through
     * that Retrofit client.
     */
    @Provides
    fun provideSearchComposeRepository(
        networkStateProvider: NetworkStateProvider,
        bffSearchApi: BffSearchApi,
    ): SearchComposeRepository = SearchComposeRepositoryImpl(networkStateProvider, bffSearchApi)
}
