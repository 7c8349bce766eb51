/*
 * Sets an ad container's title and status label visibility from the ad's UX settings and its
 * minimum height from dp values converted to pixels. decorate uses the ad view's default height;
 * resizeFit uses the given ad height.
 */
package be.pellatix.advertising.banner.base

import androidx.core.view.isVisible
import be.pellatix.advertising.banner.base.model.AdUx
import be.pellatix.advertising.banner.base.view.AdContainer

class AdContainerViewDecorator(
    @JvmField val dpPixelConverter: DpPixelConverter = DefaultDpPixelConverter
) : ViewDecorator<AdContainer> {

    override fun decorate(view: AdContainer, adUx: AdUx, isNativeAd: Boolean) {
        // A null adLabel counts as not hidden; hiding applies only to native ads.
        val hideLabel = isNativeAd && adUx.adLabel?.hideForNativeAds == true
        val showTitle = adUx.adLabel != null && !hideLabel
        view.titleTextView.isVisible = showTitle
        view.stateLabelTextView.isVisible = adUx.statusLabel != null
        view.minimumHeight = dpPixelConverter.dpToPx(view.context, adUx.adView.defaultHeight)
    }

    override fun resizeFit(view: AdContainer, adUx: AdUx?, adHeight: Int) {
        // The title's measured height is added so the container's minimum height covers both the
        // ad and the title above it. This adUx parameter is not used here.
        view.minimumHeight = dpPixelConverter.dpToPx(view.context, adHeight) +
            view.titleTextView.measuredHeight
    }
}
