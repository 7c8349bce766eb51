/*
 * Request body for the token update: only the two tokens are required, while mode and platform
 * fall back to fixed defaults.
 */
package nl.pellatix.remote.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateTokenRequestBody(
    val newDeviceToken: String,
    val oldDeviceToken: String,
    val applicationMode: String = "release",
    val platformIdentifier: String = "Android"
)
