/*
 * Holds an AdSize together with a noScaling flag, compared by value.
 */
package nl.selsaren.optoutadvertising.sdk.webview

internal data class PlacementAdSize(
    val size: AdSize,
    val noScaling: Boolean,
)
