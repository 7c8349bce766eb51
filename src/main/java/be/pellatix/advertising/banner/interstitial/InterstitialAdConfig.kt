/*
 * Carries the ad unit id that InterstitialManager assigns to each interstitial before loading.
 */
package be.pellatix.advertising.banner.interstitial

import be.pellatix.advertising.banner.base.AdConfigModel

data class InterstitialAdConfig(val adUnitId: String) : AdConfigModel
