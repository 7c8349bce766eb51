/*
 * A suspending step that applies request keywords to a banner view, using the ad config and the
 * consent state.
 */
package be.pellatix.advertising.banner.xandr

import be.pellatix.advertising.banner.base.domain.ConsentsManager
import be.pellatix.advertising.banner.xandr.model.XandrAdConfig
import com.appnexus.opensdk.BannerAdView

fun interface XandrCustomKeyWordsProcessor {
    suspend fun process(adView: BannerAdView, config: XandrAdConfig, consentsManager: ConsentsManager)
}
