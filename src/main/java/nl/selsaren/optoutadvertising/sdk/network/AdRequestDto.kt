package nl.selsaren.optoutadvertising.sdk.network

import android.location.Location
import nl.selsaren.optoutadvertising.sdk.config.AdSlot
import nl.selsaren.optoutadvertising.sdk.model.Rejections

/**
 * This data class will represent the data to be send to the server side for querying the ad
 */
data class AdRequestDto(
    val publisher: String,
    val gdpr: Boolean,
    val gdprConsent: String,
    val slots: Collection<AdSlot>,
    val location: Location?,
    val deviceId: String?, // advertising ID
    val device: String, // telephone
    val os: String, // Android
    val osVersion: String, // 11
    val sdkVersion: String,
    val rejections: Rejections
)
