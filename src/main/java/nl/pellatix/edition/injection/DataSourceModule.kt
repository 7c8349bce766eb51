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

    /**
     * Search parses JSON with kotlinx.serialization through the shared builder's Json, while the
     * push-token API below uses Moshi. Each Retrofit instance therefore gets its own converter.
     */
    @Provides
    fun provideBffSearchApi(
        retrofitBuilder: RetrofitBuilder,
        @SearchUrl searchUrl: HttpUrl,
    ): SearchApi {
        // The when is exhaustive over AuthType, so changing this one value is enough to switch the
        // client.
        val authType = AuthType.BearerWithBasicFallback
        val client = when (authType) {
            AuthType.BearerWithBasicFallback -> retrofitBuilder.bearerWithFallbackClient
            AuthType.BearerOnly -> retrofitBuilder.bearerOnlyTypeClient
            AuthType.None -> retrofitBuilder.noAuthClient
        }
        // Starts from the builder's Json configuration and keeps its serializers module, so
        // registered custom serializers still apply.
        val json = Json(retrofitBuilder.json) {
            serializersModule = retrofitBuilder.json.serializersModule
        }
        return Retrofit.Builder()
            .baseUrl(searchUrl)
            .addCallAdapterFactory(ResultAdapterFactory())
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .client(client)
            .build()
            .create(SearchApi::class.java)
    }

    /**
     * The push-token endpoint is resolved against the app base URL and parsed with the legacy
     * Moshi instance.
     */
    @Provides
    fun provideUpdatePushTokenApi(
        retrofitBuilder: LegacyMoshiRetrofitBuilder,
        @AppBaseUrl appBaseUrl: HttpUrl,
    ): UpdatePushTokenApi {
        val authType = AuthType.BearerWithBasicFallback
        val moshiParser = retrofitBuilder.moshiParser
        val client = when (authType) {
            AuthType.BearerWithBasicFallback -> retrofitBuilder.bearerWithFallbackClient
            AuthType.BearerOnly -> retrofitBuilder.bearerOnlyTypeClient
            AuthType.None -> retrofitBuilder.noAuthClient
        }
        return Retrofit.Builder()
            .baseUrl(appBaseUrl)
            .addCallAdapterFactory(ResultAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(moshiParser))
            .client(client)
            .build()
            .create(UpdatePushTokenApi::class.java)
    }
}
