/*
 * Maps a throwable to snackbar visuals: game-not-found and genre-not-found errors share the
 * not-found visuals, a rejected ad reward gets its own visuals, and every other throwable goes to
 * the general visuals factory.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.snackbar

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.game.data.domain.model.exception.AmaliaGameNotFoundException
import nl.garnolin.mcdpg.amalia.game.data.domain.model.exception.AmaliaGenreNotFoundException
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException

internal class ErrorSnackbarVisualsFactory(
    private val visualsFactory: AmaliaSnackbarVisualsFactory,
    private val stringProvider: StringProvider
) {
    /**
     * Checks run in order and the first match wins; a new visuals instance is built on each call.
     */
    fun createFrom(e: Throwable): AmaliaSnackbarVisuals = when {
        e is AmaliaGameNotFoundException -> NotFoundSnackbarVisuals(stringProvider)
        e is AmaliaGenreNotFoundException -> NotFoundSnackbarVisuals(stringProvider)
        e is AmaliaGameException.GameException.AdRewardRejected -> RewardRejectedSnackbarVisuals(stringProvider)
        else -> visualsFactory.createFrom(e)
    }
}
