/*
 * Carries the old and new push tokens as the JSON body, with mode and platform defaults.
 */
package nl.pellatix.network.api.push

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UpdateTokenRequestBody(
    public val newDeviceToken: String,
    public val oldDeviceToken: String,
    public val applicationMode: String = "release",
    public val platformIdentifier: String = "Android"
)
