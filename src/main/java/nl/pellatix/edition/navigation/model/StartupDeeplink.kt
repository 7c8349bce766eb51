/*
 * Bundles a Deeplink with a uri and a referrer, both of which may be null.
 */
package nl.pellatix.edition.navigation.model

import android.net.Uri

data class StartupDeeplink(
    val deeplink: Deeplink,
    val uri: Uri?,
    val referrer: Uri?,
)
