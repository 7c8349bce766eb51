package nl.pellatix.edition.repositories

import android.content.Context

interface NetworkStateRepository {

    /**
     * Returns true if the active network is metered.
     */
    fun isActiveNetworkMetered(): Boolean

    companion object {
        /**
         * Builds a new implementation on each call; nothing is cached here.
         */
        fun getInstance(context: Context): NetworkStateRepository {
            return NetworkStateRepositoryImpl(ConnectivityManagerWrapper.from(context))
        }
    }
}
