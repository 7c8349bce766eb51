/*
 * Wires the embedded content pattern data layer into Hilt's singleton component. The repository
 * interface is bound to its implementation. The API interface is built from a Retrofit instance
 * that targets the base URL named "bff_services". That instance reuses the HTTP client and Json
 * configuration held by the injected RetrofitBuilder.
 */
package nl.pellatix.edition.web.embedded.content.di

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import kotlinx.serialization.json.Json
import nl.pellatix.edition.web.embedded.content.data.remote.EmbeddedContentPatternApi
import nl.pellatix.edition.web.embedded.content.data.repository.EmbeddedContentPatternRepositoryImpl
import nl.pellatix.edition.web.embedded.content.domain.repository.EmbeddedContentPatternRepository
import nl.pellatix.network.AuthType
import nl.pellatix.network.retrofit.RetrofitBuilder
import nl.pellatix.network.retrofit.adapter.ResultAdapterFactory
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.create

@Module
@InstallIn(SingletonComponent::class)
abstract class EmbeddedContentPatternDataModule {

    @Binds
    internal abstract fun bindEmbeddedContentPatternRepository(
        impl: EmbeddedContentPatternRepositoryImpl,
    ): EmbeddedContentPatternRepository

    companion object {

        /**
         * Unscoped, so Hilt calls this each time the API is injected, building a new Retrofit
         * instance each time.
         */
        @Provides
        internal fun provideEmbeddedContentPatternApi(
            retrofitBuilder: RetrofitBuilder,
            @Named("bff_services") bffBaseUrl: HttpUrl,
        ): EmbeddedContentPatternApi {

            val bearerType = AuthType.BearerWithBasicFallback

            // bearerType is fixed, so this selects bearerWithFallbackClient; as an expression, the
            // when must still cover every AuthType case.
            val httpClient = when (bearerType) {
                AuthType.BearerWithBasicFallback -> retrofitBuilder.bearerWithFallbackClient
                AuthType.BearerOnly -> retrofitBuilder.bearerOnlyTypeClient
                AuthType.None -> retrofitBuilder.noAuthClient
            }

            val contentType = "application/json".toMediaType()
            // Starts from the shared Json instance's configuration, then wraps it as a converter
            // for application/json bodies.
            val serializer = Json(retrofitBuilder.json) {
                serializersModule = retrofitBuilder.json.serializersModule
            }.asConverterFactory(contentType)

            // The reified create() takes EmbeddedContentPatternApi from the function's return
            // type.
            return Retrofit.Builder()
                .baseUrl(bffBaseUrl)
                .addCallAdapterFactory(ResultAdapterFactory())
                .addConverterFactory(serializer)
                .client(httpClient)
                .build()
                .create()
        }
    }
}
