/*
 * Sets up one shared Criteo client with a banner ad unit for every id and size pair, then, per ad
 * request, asks Criteo for one bid per size and attaches the highest-priced bid to the ad object.
 * `initialise` must run first. Until then `instance` is null, every fetch resumes at once without
 * adding a bid, and enrichment does nothing. Sizes are fetched one after another into one shared
 * list.
 */
package be.pellatix.advertising.banner.headerbidding

import android.app.Application
import be.pellatix.advertising.banner.base.Size
import be.pellatix.advertising.banner.base.log
import com.criteo.publisher.Bid
import com.criteo.publisher.BidResponseListener
import com.criteo.publisher.Criteo
import com.criteo.publisher.model.AdSize
import com.criteo.publisher.model.BannerAdUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal object CriteoSDK {

    /**
     * Null until `initialise` assigns it.
     */
    @JvmField
    var instance: Criteo? = null

    fun initialise(
        application: Application,
        partnerKey: String,
        adUnitToSizesMap: Map<String, List<Size>>,
        criteoBuilderFactory: Builder.Factory = Builder.Factory
    ) {
        // Each id is paired with each of its sizes, so {"a": [300x250, 320x50]} registers two
        // banner units for "a".
        this.instance = criteoBuilderFactory.create(application, partnerKey)
            .adUnits(adUnitToSizesMap.flatMap { (id, sizes) ->
                sizes.map { size -> BannerAdUnit(id, AdSize(size.width, size.height)) }
            })
            .init()
        log("Criteo: warmed up bids for: $adUnitToSizesMap")
    }

    suspend fun enrichAdObjectWithBid(ad: Any?, adUnit: String, sizes: List<Size>) {
        val bids = mutableListOf<Bid?>()
        // Each call suspends until its response arrives, so sizes are requested in order, not in
        // parallel.
        sizes.forEach { size ->
            fetchBids(adUnit, bids, size)
        }
        enrichWithHighestBid(bids, ad)
    }

    fun enrichWithHighestBid(bids: List<Bid?>, ad: Any?) {
        // Null responses are dropped; if none remain, `highestBid` is null.
        val highestBid = bids
            .filterNotNull()
            .maxByOrNull { it.price }
        instance?.enrichAdObjectWithBid(ad, highestBid)
    }

    // Suspends until Criteo answers for this size; resumes right away when Criteo is not initialised.
    suspend fun fetchBids(
        adUnit: String,
        bids: MutableList<Bid?>,
        size: Size
    ) = suspendCoroutine<List<Bid?>> { continuation ->
        instance?.loadBid(
            BannerAdUnit(adUnit, AdSize(size.width, size.height)),
            object : BidResponseListener {
                override fun onResponse(bid: Bid?) {
                    // A response may carry a null bid, which is still added to the list.
                    bids.add(bid)
                    continuation.resume(bids)
                }
            }
        ) ?: continuation.resume(bids)
    }

    abstract class Builder {
        companion object Factory {
            fun create(application: Application, partnerKey: String): Criteo.Builder {
                return Criteo.Builder(
                    application,
                    partnerKey,
                )
            }
        }
    }
}
