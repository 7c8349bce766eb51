/*
 * Turns an ad request into the JSON sent to the server: each slot becomes an object in the slots
 * array, gdpr passes through toInt, and location goes out as a "latitude,longitude" string. putOpt
 * drops the gps and deviceId keys when location or device ID is null.
 */
@file:JvmName("AdRequestDtoKt")

package nl.selsaren.optoutadvertising.sdk.network

import androidx.annotation.WorkerThread
import nl.selsaren.optoutadvertising.sdk.config.AdSlot
import nl.selsaren.optoutadvertising.sdk.utils.toInt
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Converts an [AdRequestDto] to a [JSONObject].
 *
 * @throws JSONException on invalid JSON structure
 */
@WorkerThread
@Throws(JSONException::class)
internal fun AdRequestDto.toJson(): JSONObject = JSONObject()
    .put("publisher", publisher)
    .put("gdpr", gdpr.toInt())
    .put("gdpr_consent", gdprConsent)
    .put("slots", slots.map { it.toJson() }.let(::JSONArray))
    .putOpt("gps", location?.let { "${it.latitude},${it.longitude}" })
    .putOpt("deviceId", deviceId)
    .put("device", device)
    .put("os", os)
    .put("osVersion", osVersion)
    .put("sdk_version", sdkVersion)
    .put("rejections", JSONObject().put("gambling", rejections.gambling))

/**
 * Sends the slot name under both adSlot and id; customs is left out when customParams is empty.
 */
@WorkerThread
@Throws(JSONException::class)
private fun AdSlot.toJson(): JSONObject = JSONObject()
    .put("adSlot", adSlot)
    .put("id", adSlot)
    .putOpt("preview", preview)
    .putOpt("customs", JSONObject(customParams).takeIf { customParams.isNotEmpty() })
