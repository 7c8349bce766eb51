/*
 * Carries user, password, brandShort, endpoint URL and product for a video API, with a
 * Moshi-generated adapter.
 */
package nl.pellatix.data.datamodel

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class VideoApiSettings(
  val user: String,
  val password: String,
  val brandShort: String,
  val endpointUrl: String,
  val product: String
)
