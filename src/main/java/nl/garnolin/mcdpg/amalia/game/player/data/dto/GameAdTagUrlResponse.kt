/*
 * Serializable body of the ad tag response, holding only the URL.
 */
package nl.garnolin.mcdpg.amalia.game.player.data.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class GameAdTagUrlResponse(
    val url: String
)
