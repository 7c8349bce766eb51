package be.pellatix.advertising.banner.xandr.viewmodel

/**
 * Handles a click on a native ad element; the argument is the index of the clicked carousel item,
 * or null outside a carousel.
 */
typealias NativeAdClickHandler = suspend (Int?) -> Unit
