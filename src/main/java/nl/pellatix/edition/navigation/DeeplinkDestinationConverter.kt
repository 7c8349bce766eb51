/*
 * Turns an Android Uri into a Router destination in two steps: parse it into a Deeplink, then
 * resolve that Deeplink.
 */
package nl.pellatix.edition.navigation

import android.net.Uri

import nl.pellatix.edition.navigation.model.Deeplink

interface DeeplinkDestinationConverter {
    /**
     * Implementers supply only the two abstract methods, and this default chains them.
     */
    fun toDestination(uri: Uri): Router.Destination? = toDestination(toDeeplink(uri))
    fun toDestination(deeplink: Deeplink): Router.Destination?
    fun toDeeplink(uri: Uri): Deeplink
}
