/*
 * Picks the game for an overlay ID: a Game ID loads that exact game, and a Genre ID loads the
 * latest game of that genre.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.data

import nl.garnolin.mcdpg.amalia.game.data.domain.AmaliaLegacyGameRepository
import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayId

internal class GameResolverUsecase(
    private val id: MCDPGGameOverlayId,
    private val gameRepository: AmaliaLegacyGameRepository
) {
    suspend fun getAvailableGame() = when (id) {
        is MCDPGGameOverlayId.Game -> gameRepository.getGame(id.id)
        is MCDPGGameOverlayId.Genre -> gameRepository.getLatestGame(id.id)
    }
}
