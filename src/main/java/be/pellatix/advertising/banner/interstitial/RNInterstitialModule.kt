/*
 * Exposes interstitial loading and showing to JavaScript under the module name
 * RNInterstitialManager. loadAd builds a listener that stores the show function in a shared cache
 * and resolves the caller's promise once the ad loads. showInterstitial later takes that function
 * from the cache, runs it on the main thread and resolves, or rejects with AdNotPreLoaded when
 * nothing is cached. The cache is cleared on host destroy by a lifecycle listener registered at
 * construction, after a show, and on load failure.
 */
package be.pellatix.advertising.banner.interstitial

import android.os.Handler
import android.os.Looper

import androidx.core.app.ComponentActivity

import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.DefaultLogAdResponseListener
import be.pellatix.advertising.banner.base.log
import be.pellatix.advertising.banner.base.communication.ReactMessageTransformer
import be.pellatix.advertising.banner.base.model.RNEvent

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class RNInterstitialModule(
    context: ReactApplicationContext,
    private val reactAdResponseListenerFactory: ReactAdResponseListener.Factory = ReactAdResponseListener.Factory,
    internal val reactMessageTransformer: ReactMessageTransformer = ReactMessageTransformer(),
    private val baseAdResponseListener: AdResponseListener = DefaultLogAdResponseListener,
    private val interstitialManager: InterstitialManager = InterstitialManager(),
    internal val interstitialCache: InterstitialCache = InterstitialCache(),
    interstitialLifecycleEventListenerFactory: InterstitialLifecycleEventListener.Factory = InterstitialLifecycleEventListener.Factory
) : ReactContextBaseJavaModule(context) {
    init {
        // Registered once per module instance, so destroying the host drops any pending show
        // function.
        context.addLifecycleEventListener(interstitialLifecycleEventListenerFactory.create(interstitialCache))
    }

    override fun getName(): String = "RNInterstitialManager"

    /**
     * Throws if the current activity is null or is not a ComponentActivity.
     */
    private fun getLifeCycleOwner(): ComponentActivity = currentActivity as ComponentActivity

    @ReactMethod
    fun loadAd(adUnitId: String, rnListener: Promise) {
        // Loading is posted to the main looper, and currentActivity is read only when the post
        // runs, not when loadAd is called.
        Handler(Looper.getMainLooper()).post {
            interstitialManager.load(
                currentActivity!!,
                getLifeCycleOwner(),
                InterstitialAdConfig(adUnitId),
                reactAdResponseListenerFactory.create(
                    baseAdResponseListener,
                    reactMessageTransformer,
                    interstitialCache,
                    rnListener
                )
            )
        }
    }

    @ReactMethod
    fun showInterstitial(rnListener: Promise) =
        interstitialCache.get()?.let { showFunc ->
            Handler(Looper.getMainLooper()).post {
                showFunc()
                rnListener.resolve(
                    reactMessageTransformer.transformRNEventToReactMessage(
                        RNEvent.Event(
                            AdResponse.Event.AdOpened
                        )
                    ).arguments
                )
                // Clearing after showing means a second call without a new load rejects with
                // AdNotPreLoaded.
                interstitialCache.clear()
            }
        } ?: run {
            log("No interstitial was found")
            // Rejects with the failure code as text and the transformed failure event as the
            // second argument.
            AdResponse.Failure.AdNotPreLoaded.let {
                rnListener.reject(
                    it.code.toString(),
                    reactMessageTransformer.transformRNEventToReactMessage(RNEvent.Failure(it)).arguments
                )
            }
        }
}
