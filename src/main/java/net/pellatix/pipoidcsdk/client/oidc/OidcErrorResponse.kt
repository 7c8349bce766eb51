/*
 * Holds an OIDC error body, mapping the JSON key error_description to description; both fields are
 * required.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OidcErrorResponse(
  @Json(name = "error_description")
  val description: String,
  val error: String
)
