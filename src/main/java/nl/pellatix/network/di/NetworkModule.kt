/*
 * Hilt module in the singleton component that supplies the Json parser, the host repository and
 * two Retrofit builders. Both builders receive the same three OkHttp clients: the unqualified one,
 * the @BearerTypeOkHttpClient one and the @NoAuthOkHttpClient one. Only the Json-based builder
 * depends on provideJson, whose serializers module adds ZonedDateTime support. The host repository
 * is backed by a private SharedPreferences file, and the two base-URL functions derive brand image
 * hosts from it.
 */
package nl.pellatix.network.di

import android.content.Context
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.serialization.json.Json
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.injection.BearerTypeOkHttpClient
import nl.pellatix.edition.injection.NoAuthOkHttpClient
import nl.pellatix.network.httpnetwork.ApiHostRepo
import nl.pellatix.network.httpnetwork.ApiHostRepoSharedPrefs
import nl.pellatix.network.retrofit.LegacyMoshiRetrofitBuilder
import nl.pellatix.network.retrofit.RetrofitBuilder
import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
class NetworkModule {

    /**
     * The unqualified OkHttpClient parameter is the bearer-with-fallback client; Hilt matches it
     * by type alone, so an OkHttpClient binding without a qualifier must exist.
     */
    @Provides
    @Suppress("MemberVisibilityCanBePrivate")
    fun provideRetrofitBuilder(
        json: Json,
        bearerWithFallbackTypeClient: OkHttpClient,
        @BearerTypeOkHttpClient bearerOnlyTypeClient: OkHttpClient,
        @NoAuthOkHttpClient noAuthClient: OkHttpClient
    ): RetrofitBuilder =
        RetrofitBuilder(
            bearerWithFallbackClient = bearerWithFallbackTypeClient,
            bearerOnlyTypeClient = bearerOnlyTypeClient,
            noAuthClient = noAuthClient,
            json = json
        )

    /**
     * Takes the same three clients as provideRetrofitBuilder, but parsing goes through the
     * injected Moshi instead of Json.
     */
    @Provides
    fun provideLegacyMoshiRetrofitBuilder(
        moshiParser: Moshi,
        bearerWithFallbackTypeClient: OkHttpClient,
        @BearerTypeOkHttpClient bearerOnlyTypeClient: OkHttpClient,
        @NoAuthOkHttpClient noAuthClient: OkHttpClient
    ): LegacyMoshiRetrofitBuilder =
        LegacyMoshiRetrofitBuilder(
            moshiParser = moshiParser,
            bearerWithFallbackClient = bearerWithFallbackTypeClient,
            bearerOnlyTypeClient = bearerOnlyTypeClient,
            noAuthClient = noAuthClient
        )

    @Provides
    @Suppress("MemberVisibilityCanBePrivate")
    fun provideJson(): Json = Json {
        // Lets responses carry fields the serializable classes don't declare without failing
        // decoding.
        ignoreUnknownKeys = true
        prettyPrint = false
        // Without this, ZonedDateTime properties marked contextual would have no serializer and
        // fail at runtime.
        serializersModule = ContextualSerializers.module
    }

    /**
     * Uses the same private "HostSharedPrefs" file that ApiHostRepo.create opens, so both see the
     * same stored hosts.
     */
    @Provides
    @Suppress("MemberVisibilityCanBePrivate")
    fun providesApiHostRepo(@ApplicationContext context: Context): ApiHostRepo =
        ApiHostRepoSharedPrefs(context.getSharedPreferences("HostSharedPrefs", Context.MODE_PRIVATE))

    /**
     * The result depends on the brand and on whether the stored appBaseHost counts as acceptance;
     * see getAkamaiBaseHost in ApiHostRepo.
     */
    fun providesArticleAkamaiBaseUrl(apiHostRepo: ApiHostRepo, brand: DpgBrand): String =
        apiHostRepo.getArticleAkamaiBaseHost(brand)

    fun providesClassicPaperAkamaiBaseUrl(apiHostRepo: ApiHostRepo, brand: DpgBrand): String =
        apiHostRepo.getClassicPaperAkamaiBaseHost(brand)
}
