/*
 * A request payload carrying a token and a category list; the platform, mode and version fields
 * take defaults when they are omitted.
 */
package nl.pellatix.edition.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceRegistrationRequestBody(
    val token: String,
    val categories: List<String>,
    val platform: String = "Android",
    val application_mode: String = "release",
    val application_version: String = "android-5.32.0",
)
