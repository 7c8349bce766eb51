/*
 * Holds the page URL and widget type for an ad; the three private settings still take part in the
 * generated equals, hashCode, toString and copy.
 */
package be.pellatix.advertising.banner.outbrain.model

import be.pellatix.advertising.banner.base.AdConfigModel
import be.pellatix.advertising.banner.base.model.AdPerformance
import be.pellatix.advertising.banner.base.model.AdType
import be.pellatix.advertising.banner.base.model.AdUx

data class OutbrainAdConfig(
    val pageUrl: String,
    val widgetType: String,
    private val adUx: AdUx,
    private val adPerformance: AdPerformance,
    private val adType: AdType
): AdConfigModel
