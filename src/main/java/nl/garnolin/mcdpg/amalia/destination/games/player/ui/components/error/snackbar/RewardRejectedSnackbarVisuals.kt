/*
 * Describes the snackbar for a rejected ad reward. It is a dismissable, long-duration message with
 * a Confirm action, and its texts are looked up once from the string provider when the object is
 * created.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar

import androidx.compose.material3.SnackbarDuration

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals

internal class RewardRejectedSnackbarVisuals(stringProvider: StringProvider) : AmaliaSnackbarVisuals {
    override val actionType: AmaliaSnackbarVisuals.ActionType = AmaliaSnackbarVisuals.ActionType.Confirm
    override val actionLabel: String = stringProvider.getString(StringKey.Common.Label.Confirm)
    override val message: String = stringProvider.getString(StringKey.Media.Game.Error.RewardRejected)
    override val withDismissAction: Boolean = true
    /**
     * Long rather than Indefinite, so unlike the not-found snackbar this one times out on its own.
     */
    override val duration: SnackbarDuration = SnackbarDuration.Long
}
