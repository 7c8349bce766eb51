package nl.pellatix.edition.repositories

import android.content.Context
import android.net.ConnectivityManager

/**
 * The connectivity service as NetworkStateRepositoryImpl asks it (written from its caller, NetworkStateRepository).
 */
internal class ConnectivityManagerWrapper(private val connectivityManager: ConnectivityManager) {
    fun isActiveNetworkMetered(): Boolean = connectivityManager.isActiveNetworkMetered

    companion object {
        fun from(context: Context): ConnectivityManagerWrapper =
            ConnectivityManagerWrapper(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
    }
}
