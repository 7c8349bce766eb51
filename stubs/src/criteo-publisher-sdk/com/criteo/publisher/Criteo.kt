// Stand-in for the Criteo Publisher SDK (com.criteo.publisher:criteo-publisher-sdk, not served). Called members
// only. A plain stand-in: no bid is ever returned.
package com.criteo.publisher

import android.app.Application
import com.criteo.publisher.model.AdUnit

class Bid(val price: Double)

fun interface BidResponseListener {
    fun onResponse(bid: Bid?)
}

class Criteo private constructor(val adUnits: List<AdUnit>) {
    fun loadBid(adUnit: AdUnit, listener: BidResponseListener) {
        listener.onResponse(null)
    }

    fun enrichAdObjectWithBid(adObject: Any?, bid: Bid?) = Unit

    class Builder(private val application: Application, private val criteoPublisherId: String) {
        private var adUnits: List<AdUnit> = emptyList()

        fun adUnits(adUnits: List<AdUnit>) = apply { this.adUnits = adUnits }

        fun init(): Criteo = Criteo(adUnits).also { initialised = it }
    }

    companion object {
        private var initialised: Criteo? = null

        /** The instance the last Builder.init() made, else one without ad units. */
        @JvmStatic
        fun getInstance(): Criteo = initialised ?: Criteo(emptyList())
    }
}
