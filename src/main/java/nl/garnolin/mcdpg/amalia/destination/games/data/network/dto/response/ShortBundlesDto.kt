/*
 * Wraps the list of short bundles decoded from a network response.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class ShortBundlesDto(val bundles: List<ShortBundleDto>)
