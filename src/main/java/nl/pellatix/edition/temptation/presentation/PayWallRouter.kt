/*
 * Lists every destination a paywall screen can ask for, some carrying a nullable URL, and a
 * suspending router that handles one destination from a given Activity.
 */
package nl.pellatix.edition.temptation.presentation

import android.app.Activity

interface PayWallRouter {
    sealed class Destination {
        data class WebView(val url: String?) : Destination()
        data class Subscribe(val url: String?) : Destination()
        data object Login : Destination()
        data object Logout : Destination()
        data object LinkSubscription : Destination()
        data class Navigate(val url: String?) : Destination()
        data object Dismiss : Destination()
    }

    suspend fun navigateTo(activity: Activity, event: Destination)
}
