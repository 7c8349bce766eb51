package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Error body of a refused token refresh: the OAuth error code and, when given, its description.
 */
@JsonClass(generateAdapter = true)
data class TokenRefreshErrorResponse(
    val error: String,
    @Json(name = "error_description")
    val errorDescription: String? = null
)
