package be.pellatix.advertising.banner.interstitial

import android.app.Activity
import android.content.Context

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Makes the interstitial of one load for [InterstitialManager]: set its unit id and listener, load
 * it, then show it. It loads through the Mobile Ads SDK's interstitial API and reports the load to
 * its listener.
 */
class InterstitialAd {
    fun create(context: Context): Interstitial = Interstitial(context)

    class Interstitial(private val context: Context) {
        var adUnitId: String = ""
        var adListener: AdListener? = null
        private var loaded: com.google.android.gms.ads.interstitial.InterstitialAd? = null

        fun loadAd(request: AdRequest) {
            com.google.android.gms.ads.interstitial.InterstitialAd.load(context, adUnitId, request, object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: com.google.android.gms.ads.interstitial.InterstitialAd) {
                    loaded = ad
                    adListener?.onAdLoaded()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    adListener?.onAdFailedToLoad(loadAdError)
                }
            })
        }

        fun show() {
            loaded?.show(context as Activity)
        }
    }
}
