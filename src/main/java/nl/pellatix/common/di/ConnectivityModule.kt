/*
 * Supplies Hilt's singleton component with the system ConnectivityManager and one
 * NetworkStateProvider built on it. Dagger resolves the provider's parameter by calling the
 * manager method.
 */
package nl.pellatix.common.di

import android.content.Context
import android.net.ConnectivityManager

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import nl.pellatix.common.network.NetworkStateProvider
import nl.pellatix.common.network.NetworkStateProviderImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class ConnectivityModule {

    /**
     * The provider methods live in the companion because the module class itself is abstract.
     */
    companion object {
        @Provides
        fun providesConnectivityManager(@ApplicationContext context: Context): ConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        /**
         * Keeps one NetworkStateProviderImpl per component, while the manager method itself is
         * unscoped.
         */
        @Provides
        @Singleton
        fun providesNetworkStateProvider(connectivityManager: ConnectivityManager): NetworkStateProvider =
            NetworkStateProviderImpl(connectivityManager)
    }
}
