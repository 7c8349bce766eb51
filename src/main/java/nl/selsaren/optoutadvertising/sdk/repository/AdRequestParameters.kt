/*
 * Bundles every input of one ad request into a single value, which AdsRepositoryImpl hands to the
 * ads cache along with the API; location may be null.
 */
package nl.selsaren.optoutadvertising.sdk.repository

import android.location.Location
import nl.selsaren.optoutadvertising.sdk.config.AdSlot
import nl.selsaren.optoutadvertising.sdk.model.DeviceInfo
import nl.selsaren.optoutadvertising.sdk.model.Rejections

data class AdRequestParameters(
    val adSlot: AdSlot,
    val deviceInfo: DeviceInfo,
    val isGdprRequired: Boolean,
    val tcfString: String,
    val location: Location?,
    val rejections: Rejections
)
