/*
 * Turns ad responses into visible changes on one container. A loaded ad is shown, and a native ad
 * is decorated first. A size change refits the container and then shows it. A failure or the
 * ad-free event either collapses the container or shows its error state, depending on the UX
 * setting. All other responses are ignored.
 */
package be.pellatix.advertising.banner.base.listener

import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.ViewDecorator
import be.pellatix.advertising.banner.base.model.AdUx
import be.pellatix.advertising.banner.base.view.AdContainer

class AdContainerAdResponseListener(
    private val adContainer: AdContainer,
    private val adContainerViewDecorator: ViewDecorator<AdContainer>,
    private val adUx: AdUx
) : AdResponseListener {

    override fun onAdResponse(adResponse: AdResponse) {
        when (adResponse) {
			is AdResponse.Event.AdLoaded -> {
				// Only native ads are decorated here, and the flag passed is true; other loaded
				// ads are shown unchanged.
				if (adResponse.isNativeAd) {
					adContainerViewDecorator.decorate(adContainer, adUx, true)
				}
				adContainer.showAd()
			}
            is AdResponse.Event.AdChangedSize -> {

                // The refit happens before showAd, so the container appears at the new height in
                // dp rather than the old one.
                adContainerViewDecorator.resizeFit(
                    view = adContainer,
                    adUx = adUx,
                    adHeight = adResponse.heightDp
                )
                adContainer.showAd()
            }
            is AdResponse.Failure -> {
                // When shouldCollapse is true the container is hidden; when it is false, it keeps
                // its place and shows the error state.
                if (adUx.shouldCollapse) {
                    adContainer.hideAd()
                } else {
                    adContainer.showError()
                }
            }
            // Ad-free is handled exactly like a failure, using the same collapse-or-error rule.
            AdResponse.Event.AdFree -> {
                if (adUx.shouldCollapse) {
                    adContainer.hideAd()
                } else {
                    adContainer.showError()
                }
            }

            else -> {
            }
        }
    }

    companion object Factory {
        fun create(
            adContainer: AdContainer,
            adContainerViewDecorator: ViewDecorator<AdContainer>,
            adUx: AdUx
        ): AdContainerAdResponseListener {
            return AdContainerAdResponseListener(
                adContainer,
                adContainerViewDecorator,
                adUx
            )
        }
    }
}
