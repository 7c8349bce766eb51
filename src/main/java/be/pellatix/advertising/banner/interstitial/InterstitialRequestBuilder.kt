package be.pellatix.advertising.banner.interstitial

import com.google.android.gms.ads.AdRequest

/**
 * Makes the ad request of an interstitial.
 */
interface InterstitialRequestBuilder {
    fun create(): AdRequest
}
