/*
 * Snackbar content for network failures: the short network error message with a Retry action and
 * no dismiss button.
 */
package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.material3.SnackbarDuration
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider

internal class NoInternetSnackbarVisuals(stringProvider: StringProvider) : AmaliaSnackbarVisuals {
    override val withDismissAction: Boolean = false
    override val actionType: AmaliaSnackbarVisuals.ActionType = AmaliaSnackbarVisuals.ActionType.Retry
    override val actionLabel: String = stringProvider.getString(StringKey.Common.Label.Retry)
    /**
     * Resolved once, when the object is built; a later change of provider leaves existing
     * instances unchanged.
     */
    override val message: String = stringProvider.getString(StringKey.Common.Error.NetworkShort)
    /**
     * Indefinite, so it stays until Retry is taken or it is dismissed in code.
     */
    override val duration: SnackbarDuration = SnackbarDuration.Indefinite
}
