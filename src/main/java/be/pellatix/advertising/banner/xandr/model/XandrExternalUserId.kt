/*
 * Pairs one user-ID source name with its list of preferredUserId strings.
 */
package be.pellatix.advertising.banner.xandr.model

data class XandrExternalUserId(
    val userIdSource: String,
    val preferredUserId: List<String>,
)
