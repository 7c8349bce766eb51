/*
 * Suspending lookup of a StartupDeeplink from an Intent, with a nullable result.
 */
package nl.pellatix.edition.navigation

import android.content.Intent
import nl.pellatix.edition.navigation.model.StartupDeeplink

interface StartupDeeplinkHandler {
    suspend fun getDeeplink(intent: Intent): StartupDeeplink?
}
