/*
 * Result of mapping a deeplink: either an Event wrapping a navigation event, or the Deeplink
 * marker, which carries no event.
 */
package nl.pellatix.edition.ui.compose.navigation

import nl.pellatix.edition.navigation.model.NavigationEvent

sealed class DeeplinkState {
    data object Deeplink : DeeplinkState()
    data class Event(val navigationEvent: NavigationEvent) : DeeplinkState()
}
