/*
 * Chooses snackbar visuals for a game-player error. Two known exception types get dedicated
 * visuals built with localized strings, and any other throwable falls through to the general
 * visuals factory.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception.AmaliaGamePublicationNotFoundException
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException

internal class ErrorSnackbarVisualsFactory(
    private val visualsFactory: AmaliaSnackbarVisualsFactory,
    private val stringProvider: StringProvider,
) {

    fun createFrom(e: Throwable): AmaliaSnackbarVisuals {
        // Matched in order by runtime type. For example, an AdRewardRejected error yields
        // RewardRejectedSnackbarVisuals, while a plain IOException is passed on to visualsFactory.
        return when (e) {
            is AmaliaGamePublicationNotFoundException -> NotFoundSnackbarVisuals(stringProvider)
            is AmaliaGameException.GameException.AdRewardRejected -> RewardRejectedSnackbarVisuals(stringProvider)
            else -> visualsFactory.createFrom(e)
        }
    }
}
