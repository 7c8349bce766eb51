/*
 * Describes the snackbar for a game publication that cannot be found. It is indefinite and has no
 * dismiss action; its only action is an Abort labelled go back, and both texts are read once from
 * the string provider at construction.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar

import androidx.compose.material3.SnackbarDuration

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals

internal class NotFoundSnackbarVisuals(stringProvider: StringProvider) : AmaliaSnackbarVisuals {
    override val withDismissAction: Boolean = false
    override val actionType: AmaliaSnackbarVisuals.ActionType = AmaliaSnackbarVisuals.ActionType.Abort
    override val actionLabel: String = stringProvider.getString(StringKey.Common.Label.GoBack)
    override val message: String = stringProvider.getString(StringKey.Media.Game.Error.NotFound)
    /**
     * Indefinite, so the snackbar stays on screen until it is acted on or dismissed by code.
     */
    override val duration: SnackbarDuration = SnackbarDuration.Indefinite
}
