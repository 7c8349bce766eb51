/*
 * Hilt singleton module that supplies the base URLs and the application id that other bindings
 * inject by qualifier. Each URL provider gets a resolver from ApiHostResolver.instance(context)
 * and returns one host from it. None of these providers carries a scope annotation, so Hilt calls
 * the resolver again for every injection instead of caching the first URL.
 */
package nl.pellatix.edition.injection

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import nl.pellatix.edition.util.hostresolver.instance
import nl.pellatix.network.httpnetwork.ApiHostResolver
import okhttp3.HttpUrl

@Module
@InstallIn(SingletonComponent::class)
object UrlModule {

    @Provides
    @Named("bff_services")
    fun provideBffBaseUrl(
        @ApplicationContext context: Context,
    ): HttpUrl {
        return ApiHostResolver
            .instance(context)
            .bffBase()
    }

    /**
     * The value is the same bffBase() host as the "bff_services" binding. Only the qualifier
     * differs, so the search consumers and the bff consumers can be pointed at different hosts
     * here without touching either side.
     */
    @Provides
    @SearchUrl
    fun provideSearchUrl(
        @ApplicationContext context: Context,
    ): HttpUrl {
        return ApiHostResolver
            .instance(context)
            .bffBase()
    }

    @Provides
    @HomeBaseUrl
    fun provideHomeBaseBaseUrl(
        @ApplicationContext context: Context,
    ): HttpUrl {
        return ApiHostResolver
            .instance(context)
            .homeBase()
    }

    @Provides
    @MyAccountBaseUrl
    fun provideBaseUrl(
        @ApplicationContext context: Context,
    ): HttpUrl {
        // The value comes from myAccountBaseHost(). The method name is unrelated to the
        // @MyAccountBaseUrl qualifier, because Hilt matches on the qualifier and return type.
        return ApiHostResolver
            .instance(context)
            .myAccountBaseHost()
    }

    @Provides
    @LiveFeedUrl
    fun provideLiveFeedUrl(
        @ApplicationContext context: Context,
    ): HttpUrl {
        return ApiHostResolver
            .instance(context)
            .liveFeedBaseHostName()
    }

    @Provides
    @AppBaseUrl
    fun provideAppBaseUrl(@ApplicationContext context: Context): HttpUrl {
        return ApiHostResolver
            .instance(context)
            .appBaseHostName()
    }

    @Provides
    @CredentialsRedirectUrl
    fun provideCredentialsRedirectUrl(@ApplicationContext context: Context): HttpUrl {
        return ApiHostResolver
            .instance(context)
            .credentialsRedirectUrl()
    }

    @Provides
    @ApplicationId
    fun provideApplicationId(@ApplicationContext context: Context): String = context.packageName
}
