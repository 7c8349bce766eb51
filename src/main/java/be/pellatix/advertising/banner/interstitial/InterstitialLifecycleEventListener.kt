/*
 * Ties the interstitial cache to the React host lifecycle. When the host is destroyed the pending
 * show function is dropped, while pause and resume leave it untouched.
 */
package be.pellatix.advertising.banner.interstitial

import com.facebook.react.bridge.LifecycleEventListener

class InterstitialLifecycleEventListener(private val cache: InterstitialCache) :
    LifecycleEventListener {
    companion object Factory {
        fun create(cache: InterstitialCache): InterstitialLifecycleEventListener {
            return InterstitialLifecycleEventListener(cache)
        }
    }

    override fun onHostPause() {}

    override fun onHostResume() {}

    override fun onHostDestroy() {
        cache.clear()
    }
}
