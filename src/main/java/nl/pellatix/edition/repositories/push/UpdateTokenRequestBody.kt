/*
 * Carries the old and new device tokens for a push token update, with defaulted mode and platform.
 */
package nl.pellatix.edition.repositories.push

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateTokenRequestBody(
    val newDeviceToken: String,
    val oldDeviceToken: String,
    val applicationMode: String = "release",
    val platformIdentifier: String = "Android"
)
