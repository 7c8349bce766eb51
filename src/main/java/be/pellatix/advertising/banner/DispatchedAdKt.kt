@file:JvmName("DispatchedAdKt")

package be.pellatix.advertising.banner

import be.pellatix.advertising.banner.base.AdResponse

/**
 * @return true if the ad which created this queue is in a loaded state.
 */
internal fun ArrayDeque<AdResponse>.hasLoaded(): Boolean = this.any { it is AdResponse.Event.AdLoaded }

/**
 * @return true if the ad which created this queue is in an ad-free state.
 */
internal fun ArrayDeque<AdResponse>.isAdFree(): Boolean = when {
    // An empty queue is never ad-free or failed. hasLoaded uses any, so a load still counts even
    // if a failure follows it.
    this.isNullOrEmpty() -> false
    else -> this.any { it is AdResponse.Event.AdFree }
}

/**
 * @return true if the ad which created this queue has already processed a failure response.
 */
internal fun ArrayDeque<AdResponse>.hasFailure(): Boolean = when {
    this.isNullOrEmpty() -> false
    else -> this.any { it is AdResponse.Failure }
}
