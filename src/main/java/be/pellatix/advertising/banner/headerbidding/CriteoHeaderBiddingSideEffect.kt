package be.pellatix.advertising.banner.headerbidding

import android.app.Application
import android.content.Context
import be.pellatix.advertising.banner.headerbidding.parser.HeaderBidding

/**
 * Only a Criteo configuration initializes the Criteo SDK with its ad units and sizes; a Prebid
 * configuration does nothing here.
 */
object CriteoHeaderBiddingSideEffect {
    fun executeSideEffect( context: Context, headerBidding: HeaderBidding) {
        when (headerBidding){
            is HeaderBidding.Criteo -> {
                // The cast throws ClassCastException if applicationContext is not an Application.
                // associate keeps the last sizes when an adUnit repeats.
                Criteo.Builder(context.applicationContext as Application, headerBidding.publisherId).initialize(headerBidding.adUnits.associate { it.adUnit to it.sizes })
            }
            is HeaderBidding.Prebid -> Unit
        }
    }

}
