/*
 * Holds five required string settings, among them user and password, which a generated Moshi
 * adapter converts to and from JSON.
 */
package nl.pellatix.edition.domain.goalalert

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class VideoApiSettings(
    val user: String,
    val password: String,
    val brandShort: String,
    val endpointUrl: String,
    val product: String,
)
