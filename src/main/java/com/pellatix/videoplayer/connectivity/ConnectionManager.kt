/*
 * Answers whether the device has an active network that is connected or connecting, re-reading the
 * platform's active network info on each call and returning false when there is none.
 */
package com.pellatix.videoplayer.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

class ConnectionManager(private val context: Context) {
    private val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val activeNetwork: NetworkInfo?
        get() = connectivityManager.activeNetworkInfo

    fun isConnected(): Boolean {
        val activeNetwork: NetworkInfo? = this.activeNetwork
        return activeNetwork?.isConnectedOrConnecting ?: false
    }
}
