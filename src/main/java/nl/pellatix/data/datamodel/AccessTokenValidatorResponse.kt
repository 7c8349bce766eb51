package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonClass

/**
 * The answer of the access-token validation endpoint: the access token it accepted.
 */
@JsonClass(generateAdapter = true)
data class AccessTokenValidatorResponse(
    val accessToken: String,
)
