/*
 * Wraps the Criteo SDK for banner header bidding. Builder registers every ad-unit/size pair with
 * the SDK up front. enrichAdObjectWithBid later loads one bid per size and writes each bid into
 * the given ad object. Each load suspends until the SDK callback fires.
 */
package be.pellatix.advertising.banner.headerbidding

import android.app.Application
import be.pellatix.advertising.banner.base.Size
import be.pellatix.advertising.banner.base.log
import com.criteo.publisher.model.AdSize
import com.criteo.publisher.model.AdUnit
import com.criteo.publisher.model.BannerAdUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class Criteo internal constructor(
    internal val instance: com.criteo.publisher.Criteo = com.criteo.publisher.Criteo.getInstance(),
) {
    /**
     * Sizes are handled one after another, each waiting for its bid before the next starts. An
     * empty list returns immediately and leaves adObject unchanged.
     */
    suspend fun enrichAdObjectWithBid(adObject: Any, adUnit: String, sizes: List<Size>) {
        return sizes.forEach { enrichAdObjectWithBid(adUnit, adObject, it) }
    }

    /**
     * Suspends until loadBid calls back, enriches adObject with that bid, then resumes with the
     * same object; callers ignore the value.
     */
    private suspend fun enrichAdObjectWithBid(adUnit: String, adObject: Any, size: Size) = suspendCoroutine<Any> { continuation ->
        instance.loadBid(BannerAdUnit(adUnit, AdSize(size.width, size.height))) { bid ->
            instance.enrichAdObjectWithBid(adObject, bid)
            continuation.resume(adObject)
        }
    }

    /**
     * The Criteo SDK builder is created as soon as this object is constructed. The public
     * constructor always uses the default factory.
     */
    class Builder internal constructor(application: Application, partnerKey: String, criteoBuilderFactory: CriteoBuilderFactory = CriteoBuilderFactory) {
        constructor(application: Application, partnerKey: String) : this(application, partnerKey, CriteoBuilderFactory)

        private val builder = criteoBuilderFactory.create(
            application,
            partnerKey
        )

        /**
         * Flattens the map into one BannerAdUnit per size. For example, {"a" to [300x250, 320x50]}
         * yields two units for "a". An empty map still calls init with no units.
         */
        fun initialize(adUnitToSizesMap: Map<String, List<Size>>) {
            val criteoAdUnits = mutableListOf<AdUnit>()
            for ((adUnit, sizes) in adUnitToSizesMap) {
                criteoAdUnits.addAll(sizes.map { BannerAdUnit(adUnit, AdSize(it.width, it.height)) })
            }
            builder.adUnits(criteoAdUnits).init()
            log("Criteo: warmed up bids for: $adUnitToSizesMap")
        }

        internal companion object CriteoBuilderFactory {
            fun create(application: Application, partnerKey: String): com.criteo.publisher.Criteo.Builder = com.criteo.publisher.Criteo.Builder(application, partnerKey)
        }
    }
}
