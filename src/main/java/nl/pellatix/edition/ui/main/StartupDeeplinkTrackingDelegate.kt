/*
 * Reports tracking events for the deeplink the app was started with.
 */
package nl.pellatix.edition.ui.main

import nl.pellatix.edition.navigation.model.StartupDeeplink

interface StartupDeeplinkTrackingDelegate {
    fun trackDeeplink(deeplink: StartupDeeplink)
}
