package net.pellatix.pipoidcsdk

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * True when the active network can reach the internet. A null context counts as offline.
 */
internal fun Context?.isOnline(): Boolean {
    val connectivityManager = this?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/**
 * Hands an error message and its HTTP status (-1 when there is none) to an error callback.
 */
internal fun ((String, Int) -> Unit).onErrorCallback(message: String, statusCode: Int) {
    this(message, statusCode)
}

internal const val LOG_TAG = "PIPOIDC_MODULE"
