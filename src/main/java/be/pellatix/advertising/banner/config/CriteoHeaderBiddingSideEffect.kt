/*
 * Turns a Criteo header-bidding config into one Criteo SDK initialisation, mapping each warm-up ad
 * unit name to the warm-up sizes; other config kinds do nothing.
 */
package be.pellatix.advertising.banner.config

import android.app.Application
import android.content.Context
import be.pellatix.advertising.banner.base.Size
import be.pellatix.advertising.banner.headerbidding.CriteoSDK

internal class CriteoHeaderBiddingSideEffect(
    private val criteoSDK: CriteoSDK = CriteoSDK,
) : HeaderBiddingSideEffect {
    override fun execute(context: Context, headerBidding: InitConfig.HeaderBidding) {
        if (headerBidding is InitConfig.HeaderBidding.Criteo) {
            // Every warm-up ad unit gets all warm-up sizes.
            val adUnits = headerBidding.warmUpAdUnitsAndroid.map { adUnitName ->
                adUnitName to headerBidding.warmUpSizes.map { Size(it.width, it.height) }
            }.toMap()
            // The application context is cast to Application, so a context whose
            // applicationContext is not an Application throws ClassCastException.
            criteoSDK.initialise(context.applicationContext as Application, headerBidding.publisherId, adUnits)
        }
    }
}
