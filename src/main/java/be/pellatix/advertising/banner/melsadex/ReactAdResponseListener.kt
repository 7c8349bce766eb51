/*
 * Wraps another AdResponseListener and forwards each AdResponse to it unchanged, adding an
 * AdChangedSize event after every AdRatioChanged. The size is read from the Melsadex view inside
 * the Ad's first child and converted from pixels to dp. A view that has not been measured yet
 * reports a width of zero.
 */
package be.pellatix.advertising.banner.melsadex

import android.content.Context
import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.DpPixelConverter
import be.pellatix.advertising.banner.base.view.AdContainer
import be.pellatix.advertising.banner.view.Ad
import tv.melsadex.sdk.android.InReadAdView

class ReactAdResponseListener(
    private val ad: Ad,
    private val delegatedReactAdResponseListener: AdResponseListener,
    private val dpPixelConverter: DpPixelConverter
): AdResponseListener {
    companion object Factory {
        fun create(
            ad: Ad,
            delegatedReactAdResponseListener: AdResponseListener,
            dpPixelConverter: DpPixelConverter
        ): ReactAdResponseListener {
            return ReactAdResponseListener(ad, delegatedReactAdResponseListener, dpPixelConverter)
        }
    }

    /**
     * Requires the first child of ad to be an AdContainer holding a MelsadexAd; otherwise these casts
     * throw ClassCastException.
     */
    private fun getAdContainer(): AdContainer {
        return (ad.getChildAt(0) as AdContainer)
    }

    private fun getMelsadexAd(): InReadAdView {
        return getAdContainer().ad as InReadAdView
    }

    private fun getContext(): Context {
        return getAdContainer().context
    }

    override fun onAdResponse(adResponse: AdResponse) {
        // A ratio change is forwarded together with the resulting ad size in dp
        sequence {
            // Non-ratio events pass through once, and a ratio change is followed by its size
            // event, so delegates see the ratio first.
            if(adResponse !is AdResponse.Event.AdRatioChanged) {
                yield(adResponse)
                return@sequence
            }
            yield(adResponse)
            // Height is the width divided by the ratio, truncated before conversion. A width of
            // 1080 px at ratio 1.777 gives 607 px, and both values then go through pxToDp.
            yield(
                AdResponse.Event.AdChangedSize(
                    dpPixelConverter.pxToDp(getContext(), getMelsadexAd().measuredWidth),
                    dpPixelConverter.pxToDp(getContext(), (getMelsadexAd().measuredWidth / adResponse.adRatio).toInt())
                )
            )
        }.forEach { sentEvent -> delegatedReactAdResponseListener.onAdResponse(sentEvent) }
    }
}
