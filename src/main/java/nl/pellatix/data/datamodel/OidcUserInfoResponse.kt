/*
 * Holds the user id and email address decoded from an OIDC user info response; empty supplies a
 * blank placeholder.
 */
package nl.pellatix.data.datamodel

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class OidcUserInfoResponse(
      @Json(name = "sub") val userId: String,
      @Json(name = "email") val userEmailAddress: String
) {
  companion object {
    val empty = OidcUserInfoResponse("", "")
  }
}
