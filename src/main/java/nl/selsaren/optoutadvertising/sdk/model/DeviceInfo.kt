/*
 * Holds device and SDK details; the advertising ID may be null.
 */
package nl.selsaren.optoutadvertising.sdk.model

data class DeviceInfo(
    val os: String,
    val osVersion: String,
    val sdkVersion: String,
    val deviceType: String,
    val advertisingId: String?
)
