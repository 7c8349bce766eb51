package nl.selsaren.optoutadvertising.sdk.datacollection

import android.location.Location

/**
 * The device's last known location, when allowed and available.
 */
internal interface LocationDataCollector {
    val location: Location?
}

/**
 * The device facts sent with an ad request.
 */
internal interface DeviceDataCollector {
    val advertisingId: String?
    val os: String
    val osVersion: String
    val sdkVersion: String
    val deviceType: String
}
