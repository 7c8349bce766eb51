/*
 * Resolves an overlay id that names either one game or a genre to a concrete game id by asking the
 * repository, where a genre yields its latest game and repository failures pass through unchanged.
 */
package nl.garnolin.mcdpg.overlay.game.data

import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult
import nl.garnolin.mcdpg.game.data.domain.AmaliaGameRepository
import nl.garnolin.mcdpg.overlay.game.ui.MCDPGGameOverlayId

class GameIdResolverUsecase(
    private val id: MCDPGGameOverlayId,
    private val gameRepository: AmaliaGameRepository
) {

    suspend fun getAvailableGameId(): AmaliaResult<MCDPGGameOverlayId.Game> {
        val result = when (id) {
            is MCDPGGameOverlayId.Game -> gameRepository.getGame(id = id.id)
            is MCDPGGameOverlayId.Genre -> gameRepository.getLatestGame(genreId = id.id)
        }

        // On success the fetched game's own id is rewrapped as a Game id, so a genre input comes
        // back in the same shape as a direct game input.
        return when (result) {
            is AmaliaResult.Success -> AmaliaResult.Success(
                MCDPGGameOverlayId.Game(result.value.id)
            )

            is AmaliaResult.Failure -> result
        }
    }

}
