package nl.pellatix.edition.injection

import android.content.Context
import nl.pellatix.edition.util.hostresolver.instance
import nl.pellatix.network.httpnetwork.ApiHostResolver
import okhttp3.HttpUrl

/**
 * Each URL comes from the resolver obtained for the given context at call time. Nothing is cached
 * in this object.
 */
object UrlModule {

    fun provideBffBaseUrl(
        context: Context,
    ): HttpUrl {
        return ApiHostResolver
            .instance(context)
            .bffBase()
    }

    fun provideHomeBaseBaseUrl(
        context: Context,
    ): HttpUrl {
        return ApiHostResolver
            .instance(context)
            .homeBase()
    }

    /**
     * The general base URL is the my-account host.
     */
    fun provideBaseUrl(
        context: Context,
    ): HttpUrl {
        return ApiHostResolver
            .instance(context)
            .myAccountBaseHost()
    }

    fun provideLiveFeedUrl(
        context: Context,
    ): HttpUrl {
        return ApiHostResolver
            .instance(context)
            .liveFeedBaseHostName()
    }

    fun provideAppBaseUrl(context: Context): HttpUrl {
        return ApiHostResolver
            .instance(context)
            .appBaseHostName()
    }

    fun provideCredentialsRedirectUrl(context: Context): HttpUrl {
        return ApiHostResolver
            .instance(context)
            .credentialsRedirectUrl()
    }
}
