package nl.pellatix.edition.domain.auth

/**
 * The Selectives token answer (written from its committed Moshi adapter, SelectivesTokenResponseJsonAdapter).
 */
data class SelectivesTokenResponse(
    val userId: String,
    val emailAddress: String?,
    val jwtToken: String,
)
