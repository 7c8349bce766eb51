/*
 * Wires the edition layer's interfaces to their implementations in Hilt's singleton component and
 * builds the Retrofit service for PapersApi. Each @Binds lets Hilt hand out the matching Impl
 * wherever the interface is injected. The companion @Provides starts from the shared
 * RetrofitBuilder. It picks an OkHttpClient by auth type and derives a Json instance from the
 * builder's configuration. It then assembles Retrofit against the @AppBaseUrl address with a
 * result call adapter and a JSON converter.
 */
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
import dagger.Binds
import nl.pellatix.edition.domaindata.edition.data.repository.ArchivePapersRepositoryImpl
import nl.pellatix.edition.domaindata.edition.domain.repository.ArchivePapersRepository
import nl.pellatix.edition.domaindata.edition.data.repository.DigitalPaperRepositoryImpl
import nl.pellatix.edition.domaindata.edition.domain.repository.DigitalPaperRepository
import nl.pellatix.edition.domaindata.edition.data.repository.EditionClassicPaperRepositoryImpl
import nl.pellatix.edition.domaindata.edition.domain.repository.EditionClassicPaperRepository
import nl.pellatix.edition.domaindata.edition.data.repository.EditionPushBannerRepositoryImpl
import nl.pellatix.edition.domaindata.edition.domain.repository.EditionPushBannerRepository
import nl.pellatix.edition.domaindata.edition.data.repository.EditionToggleStateRepositoryImpl
import nl.pellatix.edition.domaindata.edition.domain.repository.EditionToggleStateRepository
import nl.pellatix.edition.domaindata.edition.data.datasource.local.EditionPushSectionsDataSourceImpl
import nl.pellatix.edition.domaindata.edition.data.datasource.local.EditionPushSectionsDataSource
import nl.pellatix.edition.injection.AppBaseUrl

@Module
@InstallIn(SingletonComponent::class)
internal abstract class EditionModule {
    @Binds
    abstract fun bindArchivePapersRepository(impl: ArchivePapersRepositoryImpl): ArchivePapersRepository
    @Binds
    abstract fun bindDigitalPaperRepository(impl: DigitalPaperRepositoryImpl): DigitalPaperRepository
    @Binds
    abstract fun bindEditionClassicPaperRepository(impl: EditionClassicPaperRepositoryImpl): EditionClassicPaperRepository
    @Binds
    abstract fun bindEditionPushBannerRepository(impl: EditionPushBannerRepositoryImpl): EditionPushBannerRepository
    @Binds
    abstract fun bindEditionToggleStateRepository(impl: EditionToggleStateRepositoryImpl): EditionToggleStateRepository
    @Binds
    abstract fun bindEditionPushSectionsDataSource(impl: EditionPushSectionsDataSourceImpl): EditionPushSectionsDataSource

    companion object {

        /**
         * It is unscoped, so each injection of PapersApi builds a new Retrofit instance and a new
         * service proxy.
         */
        @Provides
        fun provideArticleApi(
            retrofitBuilder: RetrofitBuilder,
            @AppBaseUrl appBaseUrl: HttpUrl,
        ): PapersApi {
            val authType = AuthType.BearerWithBasicFallback
            // The when has no else branch, so it must cover every AuthType value. With authType
            // fixed above, it resolves to bearerWithFallbackClient.
            val client: OkHttpClient = when (authType) {
                AuthType.BearerWithBasicFallback -> retrofitBuilder.bearerWithFallbackClient
                AuthType.BearerOnly -> retrofitBuilder.bearerOnlyTypeClient
                AuthType.None -> retrofitBuilder.noAuthClient
            }
            val additionalSerializerModule: SerializersModule? = null
            // Json(from) copies every setting of retrofitBuilder.json and then applies the block.
            // Only serializersModule is changed, and with a null extra module it stays the base
            // module.
            val json = Json(retrofitBuilder.json) {
                serializersModule = if (additionalSerializerModule != null) {
                    // With overwriteWith, serializers in the extra module replace conflicting ones
                    // from the base module.
                    retrofitBuilder.json.serializersModule.overwriteWith(additionalSerializerModule)
                } else {
                    retrofitBuilder.json.serializersModule
                }
            }
            // Request and response bodies are encoded and decoded as application/json with the
            // derived Json instance.
            val factory = json.asConverterFactory("application/json".toMediaType())
            // Retrofit.baseUrl(HttpUrl) throws IllegalArgumentException unless the URL's path ends
            // with "/". build() fails if no base URL was set.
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
