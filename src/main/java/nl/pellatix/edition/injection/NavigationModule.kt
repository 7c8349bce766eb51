package nl.pellatix.edition.injection

import android.content.Context

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import nl.pellatix.edition.util.hostresolver.instance
import nl.pellatix.network.httpnetwork.ApiHostResolver

@Module
@InstallIn(SingletonComponent::class)
interface NavigationModule {

    companion object {
        /**
         * Passes the application context, so the resolver never holds on to an Activity context.
         */
        fun provideApiHostResolver(
            @ApplicationContext context: Context
        ): ApiHostResolver = ApiHostResolver.instance(context)
    }

}
