/*
 * Styles a view of any type from an AdUx and resizes it to an ad height; adUx may be null when
 * resizing.
 */
package be.pellatix.advertising.banner.base

import be.pellatix.advertising.banner.base.model.AdUx

interface ViewDecorator<ViewType> {
    fun decorate(
        view: ViewType,
        adUx: AdUx,
        isNativeAd: Boolean = false
    )

    fun resizeFit(
        view: ViewType,
        adUx: AdUx?,
        adHeight: Int
    )
}
