package nl.selsaren.optoutadvertising.sdk

import android.util.Size
import nl.selsaren.optoutadvertising.sdk.config.AdSlot

/**
 * An opt-out ad slot view: configured with its ad slot, loads its ad and reports through an [AdResultHandler].
 */
interface AdView {
    var parentAdView: OptOutAdView?

    fun configure(adSlot: AdSlot)

    fun configure(adSlot: AdSlot, maxSize: Size)

    fun loadAd(adResultHandler: AdResultHandler?)

    fun addCustomParam(key: String, value: String)

    fun removeCustomParam(key: String)

    fun setOnHeightChangedListener(listener: ((Int) -> Unit)?)
}
