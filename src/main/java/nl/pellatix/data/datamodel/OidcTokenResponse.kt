package nl.pellatix.data.datamodel

/**
 * The tokens an OIDC token endpoint answers with (exchange or refresh).
 */
interface OidcTokenResponse {
    val accessToken: String
    val refreshToken: String
    val idToken: String?
    val tokenType: String
    val expiresIn: Int
}
