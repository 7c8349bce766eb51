/*
 * Fixed snackbar visuals for a rejected ad reward, with the message and confirm label resolved
 * once from the string provider at construction.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.snackbar

import androidx.compose.material3.SnackbarDuration

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals.ActionType

internal class RewardRejectedSnackbarVisuals(stringProvider: StringProvider) : AmaliaSnackbarVisuals {

    override val message: String = stringProvider.getString(StringKey.Media.Game.Error.RewardRejected)
    override val actionType: ActionType = ActionType.Confirm
    override val actionLabel: String = stringProvider.getString(StringKey.Common.Label.Confirm)
    /**
     * Unlike the not-found visuals, this one shows a dismiss action and times out after the long
     * duration, so the user is not forced to act.
     */
    override val withDismissAction: Boolean = true
    override val duration: SnackbarDuration = SnackbarDuration.Long
}
