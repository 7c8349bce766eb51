/*
 * Wires the feed data layer into the singleton graph. Requests for FeedRepository resolve to
 * FeedRepositoryImpl, and FeedApi is built as a Retrofit service. That service takes an
 * authenticated OkHttpClient and a copy of the Json configuration from the shared RetrofitBuilder.
 * It sends requests to the base URL bound under the bff_services name.
 */
package nl.pellatix.edition.feed.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.overwriteWith
import nl.pellatix.edition.feed.data.FeedRepositoryImpl
import nl.pellatix.edition.feed.data.remote.FeedApi
import nl.pellatix.edition.feed.domain.FeedRepository
import nl.pellatix.network.AuthType
import nl.pellatix.network.retrofit.RetrofitBuilder
import nl.pellatix.network.retrofit.adapter.ResultAdapterFactory
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import javax.inject.Named

@Module
@InstallIn(SingletonComponent::class)
internal abstract class FeedDataModule {

  @Binds
  abstract fun bindFeedRepository(impl: FeedRepositoryImpl): FeedRepository

  companion object {
    @Provides
    fun provideFeedApi(
      retrofitBuilder: RetrofitBuilder,
      @Named("bff_services") bffBaseUrl: HttpUrl,
    ): FeedApi {
      // authType is fixed here, so the when below always selects the bearer client with basic
      // fallback.
      val authType = AuthType.BearerWithBasicFallback
      // Pick the HTTP client that matches the requested authentication
      val client: OkHttpClient = when (authType) {
        AuthType.BearerWithBasicFallback -> retrofitBuilder.bearerWithFallbackClient
        AuthType.BearerOnly -> retrofitBuilder.bearerOnlyTypeClient
        AuthType.None -> retrofitBuilder.noAuthClient
      }
      val additionalSerializerModule: SerializersModule? = null
      // Builds a new Json from the shared instance's settings, so the shared configuration itself
      // stays unchanged.
      val json = Json(retrofitBuilder.json) {
        serializersModule = if (additionalSerializerModule != null) {
          // With overwriteWith, serializers in the extra module replace same-type ones from the
          // base module.
          retrofitBuilder.json.serializersModule.overwriteWith(additionalSerializerModule)
        } else {
          retrofitBuilder.json.serializersModule
        }
      }
      val factory: Converter.Factory = json.asConverterFactory("application/json".toMediaType())
      return Retrofit.Builder()
        .baseUrl(bffBaseUrl)
        .addCallAdapterFactory(ResultAdapterFactory())
        .addConverterFactory(factory)
        .client(client)
        .build()
        .create(FeedApi::class.java)
    }
  }
}
