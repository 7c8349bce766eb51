package nl.selsaren.optoutadvertising.sdk.webview

/**
 * An ad load kept until the view may show it (lazy loading).
 */
fun interface FutureAdLoad {
    fun loadAd()
}
