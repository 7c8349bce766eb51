package nl.pellatix.edition.domaindata.edition.di

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.overwriteWith
import nl.pellatix.edition.domaindata.edition.data.datasource.remote.PapersApi
import nl.pellatix.network.AuthType
import nl.pellatix.network.retrofit.RetrofitBuilder
import nl.pellatix.network.retrofit.adapter.ResultAdapterFactory
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
internal abstract class EditionModule {
    companion object {

        /**
         * Unscoped, so each injection builds a new Retrofit instance and PapersApi.
         */
        @Provides
        fun provideArticleApi(
            retrofitBuilder: RetrofitBuilder,
            appBaseUrl: HttpUrl,
        ): PapersApi {
            // Fixed value, so only bearerWithFallbackClient is ever chosen; the when must still
            // list every AuthType.
            val authType = AuthType.BearerWithBasicFallback
            val client: OkHttpClient = when (authType) {
                AuthType.BearerWithBasicFallback -> retrofitBuilder.bearerWithFallbackClient
                AuthType.BearerOnly -> retrofitBuilder.bearerOnlyTypeClient
                AuthType.None -> retrofitBuilder.noAuthClient
            }
            val additionalSerializerModule: SerializersModule? = null
            // Starts from retrofitBuilder.json's settings; entries from an extra module override
            // matching serializers, while null keeps the base module unchanged.
            val json = Json(retrofitBuilder.json) {
                serializersModule = if (additionalSerializerModule != null) {
                    retrofitBuilder.json.serializersModule.overwriteWith(additionalSerializerModule)
                } else {
                    retrofitBuilder.json.serializersModule
                }
            }
            val factory = json.asConverterFactory("application/json".toMediaType())
            return Retrofit.Builder()
                .baseUrl(appBaseUrl)
                .addCallAdapterFactory(ResultAdapterFactory())
                .addConverterFactory(factory)
                .client(client)
                .build()
                .create(PapersApi::class.java)
        }
    }
}
