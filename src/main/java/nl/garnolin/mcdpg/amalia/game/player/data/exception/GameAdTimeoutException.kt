/*
 * Error raised with the elapsed timeout in milliseconds and the ad tag request that hit it.
 */
package nl.garnolin.mcdpg.amalia.game.player.data.exception

import nl.garnolin.mcdpg.amalia.game.player.data.dto.GameAdTagRequest

internal data class GameAdTimeoutException(val timeout: Long, val request: GameAdTagRequest) : Throwable(message = "Game ad timed out reached after: $timeout ms")
