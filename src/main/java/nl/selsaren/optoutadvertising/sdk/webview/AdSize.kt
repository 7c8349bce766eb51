package nl.selsaren.optoutadvertising.sdk.webview

/**
 * An ad's size in dp, as the ad server gave it.
 */
data class AdSize(val width: Int, val height: Int)
