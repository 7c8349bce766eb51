/*
 * Suspends while Prebid fetches demand for one banner config, resuming with whichever builder the
 * completion adapter chooses.
 */
package be.pellatix.advertising.banner.headerbidding

import be.pellatix.advertising.banner.base.Size
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import org.prebid.mobile.BannerAdUnit

class Prebid<T> {
    suspend fun fetchBids(
        configId: String,
        sizes: List<Size>,
        requestBuilder: T,
        adapterCoroutine : CoroutinePrebidCompletionAdapter<Any>,
        prebidCompletionListenerFactory: PrebidCompletionListener.Factory
    ) : T = suspendCoroutine { continuation ->
        val listener = prebidCompletionListenerFactory.create(adapterCoroutine, continuation as Continuation<Any>)
        // sizes.first() throws NoSuchElementException on an empty list. The first size is also
        // added again as an additional size by the next line.
        val bannerAdUnit = BannerAdUnit(configId, sizes.first().width, sizes.first().height)
        sizes.forEach { bannerAdUnit.addAdditionalSize(it.width, it.height) }
        bannerAdUnit.fetchDemand(requestBuilder as Any, listener)
    }
}
