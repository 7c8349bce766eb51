/*
 * Maps a throwable to snackbar visuals. Game or genre not-found exceptions get a
 * NotFoundSnackbarVisuals built from localized strings, and all other errors go to the shared
 * AmaliaSnackbarVisualsFactory.
 */
package nl.garnolin.mcdpg.overlay.game.ui.components.error.snackbar

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals
import nl.garnolin.mcdpg.amalia.compose.snackbar.AmaliaSnackbarVisualsFactory
import nl.garnolin.mcdpg.game.data.domain.model.exception.AmaliaGameNotFoundException
import nl.garnolin.mcdpg.game.data.domain.model.exception.AmaliaGenreNotFoundException

internal class ErrorSnackbarVisualsFactory(
    private val visualsFactory: AmaliaSnackbarVisualsFactory,
    private val stringProvider: StringProvider,
) {
  fun createFrom(e: Throwable): AmaliaSnackbarVisuals {
    return when {
      // Both not-found types share one visuals class, so a missing genre also shows the game
      // not-found message.
      e is AmaliaGameNotFoundException || e is AmaliaGenreNotFoundException ->
          NotFoundSnackbarVisuals(stringProvider)
      else -> visualsFactory.createFrom(e)
    }
  }
}
