/*
 * Builds the singleton SectionsListApi against the live feed url. Its Retrofit is configured with
 * the project's result call adapters, the shared Moshi parser and an OkHttp client picked by auth
 * type.
 */
package nl.pellatix.edition.injection

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import nl.pellatix.remote.AuthType
import nl.pellatix.remote.api.SectionsListApi
import nl.pellatix.remote.retrofit.RepositoryResultAdapterFactory
import nl.pellatix.remote.retrofit.RetrofitBuilder
import nl.pellatix.remote.retrofit.adapter.DataResultAdapterFactory
import nl.pellatix.remote.retrofit.adapter.ResultAdapterFactory
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
@InstallIn(SingletonComponent::class)
abstract class RemoteDataSourceModule {

    companion object {

        @Provides
        @Singleton
        fun provideSectionsListApi(
            retrofitBuilder: RetrofitBuilder,
            @LiveFeedUrl liveFeedUrl: HttpUrl,
        ): SectionsListApi {
            // The type is fixed, so only the bearer-with-fallback branch below is ever taken.
            val type = AuthType.BearerWithBasicFallback
            // The when has no else branch. A new AuthType constant therefore has to be handled
            // here before this code compiles.
            val client: OkHttpClient = when (type) {
                AuthType.BearerWithBasicFallback -> retrofitBuilder.bearerWithFallbackClient
                AuthType.BearerOnly -> retrofitBuilder.bearerOnlyClient
                AuthType.None -> retrofitBuilder.noAuthClient
            }
            // Retrofit asks call adapter factories in the order they were added, so
            // RepositoryResultAdapterFactory gets the first chance to adapt each return type.
            return Retrofit.Builder()
                .baseUrl(liveFeedUrl)
                .addCallAdapterFactory(RepositoryResultAdapterFactory())
                .addCallAdapterFactory(DataResultAdapterFactory())
                .addCallAdapterFactory(ResultAdapterFactory())
                .addConverterFactory(MoshiConverterFactory.create(retrofitBuilder.moshiParser))
                .client(client)
                .build()
                .create(SectionsListApi::class.java)
        }
    }
}
