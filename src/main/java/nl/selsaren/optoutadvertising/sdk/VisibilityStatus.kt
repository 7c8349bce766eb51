package nl.selsaren.optoutadvertising.sdk

/**
 * Holds the visibility state of an ad view, considering visibility on screen,
 * window active status and lazy-load bounds.
 *
 * @property isOnScreen A [Boolean] indicating whether the view is on the screen.
 * @property isWindowActive A [Boolean] indicating whether the window the ad is in is active.
 * @property isWithinLazyloadBounds A [Boolean] indicating whether the view is within the lazy-load bounds.
 */

data class VisibilityStatus(
    val isOnScreen: Boolean,
    val isWindowActive: Boolean,
    val isWithinLazyloadBounds: Boolean
)
