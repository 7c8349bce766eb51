/*
 * Holds at most one pending show function; caching a new one replaces the previous one.
 */
package be.pellatix.advertising.banner.interstitial

class InterstitialCache {
    private var cache: (() -> Unit)? = null

    fun cache(showInterstitialFunc: () -> Unit) {
        cache = showInterstitialFunc
    }

    fun get(): (() -> Unit)? = cache

    fun clear() {
        cache = null
    }
}
