/*
 * Maps an OIDC token response onto OidcTokenResponse, using @Json names for the snake_case keys.
 * Only idToken may be absent, in which case it falls back to null.
 */
package nl.pellatix.data.datamodel

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class OidcTokenResponseImpl(
        // mandatory
        @Json(name = "access_token")
        override val accessToken: String,
        @Json(name = "refresh_token")
        override val refreshToken: String,
        // optional
        @Json(name = "id_token")
        override val idToken: String? = null,
        @Json(name = "token_type")
        override val tokenType: String,
        @Json(name = "expires_in")
        override val expiresIn: Int
) : OidcTokenResponse
