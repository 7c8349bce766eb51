/*
 * Answers connectivity questions from the capabilities of the currently active network. Each call
 * queries the ConnectivityManager afresh, so no state is kept between calls.
 */
package nl.pellatix.common.network

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class NetworkStateProviderImpl(
    private val connectivityManager: ConnectivityManager,
) : NetworkStateProvider {

    override fun isConnected(): Boolean {
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

        if (networkCapabilities == null) {
            return false
        }

        // Connected only when the network both claims internet access and has been validated by
        // the system, so a network offering internet that failed validation reports false.
        return (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))
    }

    override fun isOnCellular(): Boolean {
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        return networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
    }
}
