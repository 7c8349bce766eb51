/*
 * Builds the OkHttp clients behind the app's APIs. All three clients come from one factory that
 * stacks the same interceptors in the same order. They differ only in the AuthType handed to the
 * authentication interceptor: the unqualified client uses bearer with basic fallback, and the two
 * qualified ones use bearer only or none. The logging, Chucker and advertisement-id provider
 * objects are singletons and so shared by every client, while the remaining interceptors are built
 * anew per client. The last provider repackages the legacy Moshi builder's parser and clients into
 * the remote module's RetrofitBuilder.
 */
package nl.pellatix.edition.injection

import android.content.Context

import com.chuckerteam.chucker.api.ChuckerInterceptor

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Qualifier
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.identity.domain.usecase.GetAccessTokenUseCase
import nl.pellatix.edition.util.newChuckerInstance
import nl.pellatix.edition.util.httpnetwork.AppVersionInterceptor
import nl.pellatix.edition.util.httpnetwork.BasicAuthHelper
import nl.pellatix.edition.util.httpnetwork.DupHeaderCheckingInterceptor
import nl.pellatix.edition.util.httpnetwork.OidcAuthenticationInterceptor
import nl.pellatix.network.AdvertisementIdProvider
import nl.pellatix.network.AuthType
import nl.pellatix.network.httpnetwork.newBaseOkHttpBuilder
import nl.pellatix.network.retrofit.interceptor.AdvertisementIdAdderInterceptor

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * Qualifier so this plain Interceptor binding is told apart from any other Interceptor in the
     * graph.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class LoggingInterceptor

    @Singleton
    @LoggingInterceptor
    @Provides
    fun provideOkHttpLoggingInterceptor(): Interceptor = HttpLoggingInterceptor()

    /**
     * Singleton, so every client built below shares one Chucker instance.
     */
    @Singleton
    @Provides
    fun provideChucker(
        @ApplicationContext context: Context
    ): ChuckerInterceptor = newChuckerInstance(context)

    /** One provider for the app, so the advertising id is fetched once. */
    @Singleton
    @Provides
    fun provideAdvertisementIdProvider(
        scope: CoroutineScope,
        @ApplicationContext context: Context
    ): AdvertisementIdProvider = AdvertisementIdProvider(scope, context)

    /**
     * Unscoped wrapper: each client gets its own interceptor, but all of them read the one
     * singleton advertisement-id provider.
     */
    @Provides
    fun provideAdvertisementIdAdderInterceptor(advertisementIdProvider: AdvertisementIdProvider) =
        AdvertisementIdAdderInterceptor(advertisementIdProvider)

    /**
     * Takes the brand, so the version data each request carries can depend on which brand the app
     * is built for.
     */
    @Provides
    fun provideAppVersionInterceptor(brand: DpgBrand) = AppVersionInterceptor(brand)

    /**
     * A new helper per injection, reading from the application context.
     */
    @Provides
    fun provideBasicAuthHelper(@ApplicationContext context: Context): BasicAuthHelper =
        BasicAuthHelper(context)

    // Provide the OkHttpClient for APIs which use bearer authentication with a basic fallback
    @Provides
    fun provideOkHttpClientWithBearerAndBasicFallback(
        getAccessTokenUseCase: GetAccessTokenUseCase,
        @LoggingInterceptor httpLoggingInterceptor: Interceptor,
        appVersionInterceptor: AppVersionInterceptor,
        advertisementIdAdderInterceptor: AdvertisementIdAdderInterceptor,
        basicAuthHelper: BasicAuthHelper,
        chucker: ChuckerInterceptor,
    ): OkHttpClient = createInstanceWithAuthType(
        getAccessTokenUseCase = getAccessTokenUseCase,
        httpLoggingInterceptor = httpLoggingInterceptor,
        appVersionInterceptor = appVersionInterceptor,
        advertisementIdAdderInterceptor = advertisementIdAdderInterceptor,
        basicAuthHelper = basicAuthHelper,
        authType = AuthType.BearerWithBasicFallback,
        chucker = chucker
    )

    // Provide the OkHttpClient for APIs which use only (OIDC) authentication
    @Provides
    @BearerTypeOkHttpClient
    fun provideOkHttpClientWithBearerOnly(
        getAccessTokenUseCase: GetAccessTokenUseCase,
        @LoggingInterceptor httpLoggingInterceptor: Interceptor,
        appVersionInterceptor: AppVersionInterceptor,
        advertisementIdAdderInterceptor: AdvertisementIdAdderInterceptor,
        basicAuthHelper: BasicAuthHelper,
        chucker: ChuckerInterceptor,
    ): OkHttpClient = createInstanceWithAuthType(
        getAccessTokenUseCase = getAccessTokenUseCase,
        httpLoggingInterceptor = httpLoggingInterceptor,
        appVersionInterceptor = appVersionInterceptor,
        advertisementIdAdderInterceptor = advertisementIdAdderInterceptor,
        basicAuthHelper = basicAuthHelper,
        authType = AuthType.BearerOnly,
        chucker = chucker
    )

    // Provide the OkHttpClient for APIs which use no authentication.
    @Provides
    @NoAuthOkHttpClient
    fun provideOkHttpClientNone(
        getAccessTokenUseCase: GetAccessTokenUseCase,
        @LoggingInterceptor httpLoggingInterceptor: Interceptor,
        advertisementIdAdderInterceptor: AdvertisementIdAdderInterceptor,
        appVersionInterceptor: AppVersionInterceptor,
        basicAuthHelper: BasicAuthHelper,
        chucker: ChuckerInterceptor,
    ): OkHttpClient = createInstanceWithAuthType(
        getAccessTokenUseCase = getAccessTokenUseCase,
        httpLoggingInterceptor = httpLoggingInterceptor,
        advertisementIdAdderInterceptor = advertisementIdAdderInterceptor,
        appVersionInterceptor = appVersionInterceptor,
        basicAuthHelper = basicAuthHelper,
        authType = AuthType.None,
        chucker = chucker
    )

    /**
     * Each call starts from a new newBaseOkHttpBuilder, so the three providers produce independent
     * clients. OkHttp runs application interceptors in the order they are added for requests and
     * in reverse order for responses.
     */
    fun createInstanceWithAuthType(
        getAccessTokenUseCase: GetAccessTokenUseCase,
        httpLoggingInterceptor: Interceptor,
        advertisementIdAdderInterceptor: AdvertisementIdAdderInterceptor,
        appVersionInterceptor: AppVersionInterceptor,
        basicAuthHelper: BasicAuthHelper,
        authType: AuthType,
        chucker: ChuckerInterceptor
    ): OkHttpClient = newBaseOkHttpBuilder().apply {
        // A fresh authentication interceptor per client carries that client's AuthType. The token
        // use case and the basic-auth helper are handed in even for AuthType.None, leaving the
        // decision to the interceptor.
        addInterceptor(
            OidcAuthenticationInterceptor(
                authType = authType,
                basicAuthHelper = basicAuthHelper,
                getAccessTokenUseCase = getAccessTokenUseCase,
            ),
        )
        addInterceptor(advertisementIdAdderInterceptor)
        addInterceptor(appVersionInterceptor)
        // Added after every header-adding interceptor, so it inspects the request with all headers
        // already set.
        addInterceptor(DupHeaderCheckingInterceptor())
        // Logging and Chucker go last, so they see the outgoing request in its final form and see
        // the raw response before the earlier interceptors handle it.
        addInterceptor(httpLoggingInterceptor)
        addInterceptor(chucker)
    }.build()

    /**
     * The older remote RetrofitBuilder (RemoteDataSourceModule's sections list), on the legacy Moshi builder's parser
     * and clients (an older version of this module provided it, per its committed factory).
     */
    @Provides
    fun provideRetrofitBuilder(
        builder: nl.pellatix.network.retrofit.LegacyMoshiRetrofitBuilder,
    ): nl.pellatix.remote.retrofit.RetrofitBuilder = nl.pellatix.remote.retrofit.RetrofitBuilder(
        builder.moshiParser,
        builder.bearerWithFallbackClient,
        builder.bearerOnlyTypeClient,
        builder.noAuthClient,
    )
}
