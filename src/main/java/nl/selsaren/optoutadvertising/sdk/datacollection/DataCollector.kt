/*
 * Merges a location collector and a device collector into one object through Kotlin interface
 * delegation, so callers read location and device fields from a single reference.
 */
package nl.selsaren.optoutadvertising.sdk.datacollection

import android.content.Context
import android.location.Location

internal class DataCollector(
    val context: Context,
    val locationDataCollector: LocationDataCollector = LocationDataCollectorImpl(context),
    val deviceDataCollector: DeviceDataCollectorImpl = DeviceDataCollectorImpl(context)
) : LocationDataCollector by locationDataCollector, DeviceDataCollector by deviceDataCollector
