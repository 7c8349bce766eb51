package nl.pellatix.edition.navigation

import android.content.Intent

interface StartupDeeplinkHandler {
    /**
     * Suspending, so call it from a coroutine; the result may be null.
     */
    suspend fun getDeeplink(intent: Intent?): Router.Destination.Deeplink?
}
