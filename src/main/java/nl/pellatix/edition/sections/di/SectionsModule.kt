/*
 * Wires the sections feature into Hilt's singleton graph. It binds the repository and
 * featured-source implementations to their interfaces. It then builds two Retrofit APIs: one for
 * the live feed URL that parses with Moshi, and one for the app base URL that parses with
 * kotlinx.serialization JSON. Both APIs route calls through ResultAdapterFactory.
 * provideDataSource reads payloadSectionsOverview.enabled to pick which of the two APIs backs
 * SectionsDataSource.
 */
package nl.pellatix.edition.sections.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.overwriteWith
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.sections.data.list.DestinationSectionsApi
import nl.pellatix.edition.sections.data.list.DestinationSectionsDataSource
import nl.pellatix.edition.sections.data.list.FeedSectionsApi
import nl.pellatix.edition.sections.data.list.FeedSectionsDataSource
import nl.pellatix.edition.sections.data.list.SectionsDataSource
import nl.pellatix.network.AuthType
import nl.pellatix.network.retrofit.LegacyMoshiRetrofitBuilder
import nl.pellatix.network.retrofit.RetrofitBuilder
import nl.pellatix.network.retrofit.adapter.ResultAdapterFactory
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import dagger.Binds
import nl.pellatix.edition.sections.data.SectionsRepositoryImpl
import nl.pellatix.edition.sections.domain.repository.SectionsRepository
import nl.pellatix.edition.sections.data.featured.FeaturedSectionsDataSourceImpl
import nl.pellatix.edition.sections.data.featured.FeaturedSectionsDataSource
import nl.pellatix.edition.injection.AppBaseUrl
import nl.pellatix.edition.injection.LiveFeedUrl

@Module
@InstallIn(SingletonComponent::class)
internal abstract class SectionsModule {
    /**
     * These bindings let Hilt supply the Impl classes wherever the repository or featured data
     * source interfaces are requested, with no factory method needed.
     */
    @Binds
    abstract fun bindSectionsRepository(impl: SectionsRepositoryImpl): SectionsRepository
    @Binds
    abstract fun bindFeaturedSectionsDataSource(impl: FeaturedSectionsDataSourceImpl): FeaturedSectionsDataSource

    companion object {

        @Provides
        internal fun provideSectionsFeedApi(retrofitBuilder: LegacyMoshiRetrofitBuilder, @LiveFeedUrl liveFeedUrl: HttpUrl): FeedSectionsApi {
            // The type is fixed here, so the when below resolves to bearerWithFallbackClient; the
            // other branches exist to keep the when exhaustive over AuthType.
            val type = AuthType.BearerWithBasicFallback
            val moshiParser = retrofitBuilder.moshiParser
            // Pick the HTTP client matching the requested authentication type
            val client: OkHttpClient = when (type) {
                AuthType.BearerWithBasicFallback -> retrofitBuilder.bearerWithFallbackClient
                AuthType.BearerOnly -> retrofitBuilder.bearerOnlyTypeClient
                AuthType.None -> retrofitBuilder.noAuthClient
            }
            // Paths declared in FeedSectionsApi resolve against liveFeedUrl, and responses are
            // decoded by the builder's shared Moshi parser.
            return Retrofit.Builder()
                    .baseUrl(liveFeedUrl)
                    .addCallAdapterFactory(ResultAdapterFactory())
                    .addConverterFactory(MoshiConverterFactory.create(moshiParser))
                    .client(client)
                    .build()
                    .create(FeedSectionsApi::class.java)
        }

        @Provides
        internal fun provideSectionsDestinationsApi(retrofitBuilder: RetrofitBuilder, @AppBaseUrl appBaseUrl: HttpUrl): DestinationSectionsApi {
            val type = AuthType.BearerWithBasicFallback
            // Left null, so the serializers module below falls back to the builder's own module
            // unchanged.
            val additionalSerializerModule: SerializersModule? = null
            // Pick the HTTP client matching the requested authentication type
            val client: OkHttpClient = when (type) {
                AuthType.BearerWithBasicFallback -> retrofitBuilder.bearerWithFallbackClient
                AuthType.BearerOnly -> retrofitBuilder.bearerOnlyTypeClient
                AuthType.None -> retrofitBuilder.noAuthClient
            }
            // Json(from) copies every setting of retrofitBuilder.json and reassigns only
            // serializersModule; overwriteWith would let entries of an added module replace
            // clashing ones.
            val json = Json(retrofitBuilder.json) {
                serializersModule = if (additionalSerializerModule != null) {
                    retrofitBuilder.json.serializersModule.overwriteWith(additionalSerializerModule)
                } else {
                    retrofitBuilder.json.serializersModule
                }
            }
            // The converter declares application/json as the content type of request bodies it
            // encodes.
            val factory = json.asConverterFactory("application/json".toMediaType())
            return Retrofit.Builder()
                    .baseUrl(appBaseUrl)
                    .addCallAdapterFactory(ResultAdapterFactory())
                    .addConverterFactory(factory)
                    .client(client)
                    .build()
                    .create(DestinationSectionsApi::class.java)
        }

        /**
         * This provider is unscoped, so the config flag is checked each time a SectionsDataSource
         * is injected; Dagger builds both APIs either way, but only the chosen one reaches the
         * data source.
         */
        @Provides
        internal fun provideDataSource(
                configProvider: ConfigProvider,
                listApi: FeedSectionsApi,
                destinationsApi: DestinationSectionsApi,
        ): SectionsDataSource = if (configProvider.payloadSectionsOverview.enabled) {
            DestinationSectionsDataSource(destinationsApi)
        } else {
            FeedSectionsDataSource(listApi)
        }
    }

}
