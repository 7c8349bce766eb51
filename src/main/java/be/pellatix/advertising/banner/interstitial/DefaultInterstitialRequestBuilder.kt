/*
 * Supplies a plain ad request with no extra options, built fresh on every call.
 */
package be.pellatix.advertising.banner.interstitial

import com.google.android.gms.ads.AdRequest

object DefaultInterstitialRequestBuilder : InterstitialRequestBuilder {
    override fun create(): AdRequest = AdRequest.Builder().build()
}
