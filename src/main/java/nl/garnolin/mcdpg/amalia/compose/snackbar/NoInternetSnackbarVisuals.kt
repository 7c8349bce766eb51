package nl.garnolin.mcdpg.amalia.compose.snackbar

import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals
import androidx.compose.material3.SnackbarDuration
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider

/**
 * Same as the generic visuals except for the short network message; strings are read once.
 */
internal class NoInternetSnackbarVisuals(stringProvider: StringProvider) : AmaliaSnackbarVisuals {
    override val withDismissAction: Boolean = false
    override val actionType: AmaliaSnackbarVisuals.ActionType = AmaliaSnackbarVisuals.ActionType.Retry
    override val actionLabel: String = stringProvider.getString(StringKey.ErrorAction.TRY_AGAIN)
    override val message: String = stringProvider.getString(StringKey.Error.NETWORK_SHORT)
    /**
     * Stays until its button is pressed or it is dismissed in code.
     */
    override val duration: SnackbarDuration = SnackbarDuration.Indefinite
}
