/*
 * Wires the article domain layer into the singleton graph. It binds the article repository
 * implementation, builds an ArticleApi on its own Retrofit instance, and creates the font scale
 * repository from user preferences and the qualified system font scale. The API reuses the shared
 * JSON setup, extended with article-specific polymorphic serializers, and the HTTP client that
 * matches a fixed auth type.
 */
package nl.pellatix.edition.article.di

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.overwriteWith
import nl.pellatix.edition.article.data.datasource.remote.ArticleApi
import nl.pellatix.edition.article.data.datasource.remote.dto.BlockDto
import nl.pellatix.edition.article.data.datasource.remote.dto.EmbedDto
import nl.pellatix.edition.article.data.datasource.remote.dto.GroupChildBlockDto
import nl.pellatix.edition.article.data.datasource.remote.dto.header.BasicMediaPositionDto
import nl.pellatix.edition.article.data.datasource.remote.dto.header.ColumnMediaPositionDto
import nl.pellatix.edition.article.data.datasource.remote.dto.header.PlusMediaPositionDto
import nl.pellatix.edition.injection.AppBaseUrl
import nl.pellatix.network.AuthType
import nl.pellatix.network.retrofit.RetrofitBuilder
import nl.pellatix.network.retrofit.adapter.ResultAdapterFactory
import nl.pellatix.network.retrofit.polymorphicFallback
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import dagger.Binds
import nl.pellatix.edition.article.data.repository.ArticleRepositoryImpl
import nl.pellatix.edition.article.domain.repository.ArticleRepository
import nl.pellatix.config.di.ConfigModule.SystemFontScale
import nl.pellatix.data.datasource.UserPreferencesDataSource
import nl.pellatix.edition.article.data.repository.ArticleFontScaleRepositoryImpl
import nl.pellatix.edition.article.domain.repository.ArticleFontScaleRepository

@Module
@InstallIn(SingletonComponent::class)
interface ArticleDomainModule {
    /**
     * Lets Hilt supply ArticleRepositoryImpl wherever ArticleRepository is requested, so the
     * implementation must itself be injectable.
     */
    @Binds
    fun bindArticleRepository(impl: ArticleRepositoryImpl): ArticleRepository

    companion object {
        @Provides
        internal fun provideArticleApi(retrofitBuilder: RetrofitBuilder, @AppBaseUrl appBaseUrl: HttpUrl): ArticleApi {
            // This value is fixed, so the when below always picks the bearer client with basic
            // fallback; the other branches only keep the when exhaustive.
            val authType = AuthType.BearerWithBasicFallback
            // Each polymorphic base is paired with the serializer of one of its own subtypes: an
            // Unknown variant for blocks, embeds and group children, and Top for the three media
            // position types.
            val customJson = SerializersModule {
                polymorphicFallback(BlockDto::class, BlockDto.UnknownDto.serializer())
                polymorphicFallback(EmbedDto::class, EmbedDto.UnknownEmbedDto.serializer())
                polymorphicFallback(BasicMediaPositionDto::class, BasicMediaPositionDto.Top.serializer())
                polymorphicFallback(PlusMediaPositionDto::class, PlusMediaPositionDto.Top.serializer())
                polymorphicFallback(ColumnMediaPositionDto::class, ColumnMediaPositionDto.Top.serializer())
                polymorphicFallback(GroupChildBlockDto::class, GroupChildBlockDto.UnknownDto.serializer())
            }
            val client: OkHttpClient = when (authType) {
                AuthType.BearerWithBasicFallback -> retrofitBuilder.bearerWithFallbackClient
                AuthType.BearerOnly -> retrofitBuilder.bearerOnlyTypeClient
                AuthType.None -> retrofitBuilder.noAuthClient
            }
            // Copies the shared Json configuration; overwriteWith lets the article entries replace
            // any conflicting ones in the shared module instead of clashing with them.
            val json = Json(retrofitBuilder.json) {
                serializersModule = retrofitBuilder.json.serializersModule.overwriteWith(customJson)
            }
            // Built locally, so the customised Json applies to this ArticleApi alone;
            // ResultAdapterFactory is the call adapter, and paths resolve against the app base
            // URL.
            return Retrofit.Builder()
                .baseUrl(appBaseUrl)
                .addCallAdapterFactory(ResultAdapterFactory())
                .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
                .client(client)
                .build()
                .create(ArticleApi::class.java)
        }

        /**
         * Unscoped, so each request gets a new ArticleFontScaleRepositoryImpl; all instances use
         * the same preference key and so read and write the same stored value.
         */
        @Provides
        internal fun provideArticleFontScaleRepository(
            userPreferencesDataSource: UserPreferencesDataSource,
            @SystemFontScale systemFontScale: Float,
        ): ArticleFontScaleRepository = ArticleFontScaleRepositoryImpl(userPreferencesDataSource, systemFontScale)
    }
}
