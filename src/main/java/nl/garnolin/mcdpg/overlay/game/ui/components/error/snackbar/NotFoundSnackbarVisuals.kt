/*
 * Fixed snackbar visuals for a missing game or genre. Its strings are resolved once, when the
 * object is built, and its single action is a go-back label.
 */
package nl.garnolin.mcdpg.overlay.game.ui.components.error.snackbar

import androidx.compose.material3.SnackbarDuration
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals

internal class NotFoundSnackbarVisuals(
    stringProvider: StringProvider,
) : AmaliaSnackbarVisuals {

  override val message = stringProvider.getString(StringKey.Media.Game.Error.NotFound)
  override val actionLabel = stringProvider.getString(StringKey.Common.Label.GoBack)
  /**
   * With an indefinite duration and no dismiss action, no timer or close icon removes the
   * snackbar.
   */
  override val duration = SnackbarDuration.Indefinite
  override val actionType = AmaliaSnackbarVisuals.ActionType.Abort
  override val withDismissAction = false
}
