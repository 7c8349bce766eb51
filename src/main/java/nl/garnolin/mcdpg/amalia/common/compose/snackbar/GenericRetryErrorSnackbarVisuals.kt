/*
 * Snackbar content for unexpected errors: the generic error message with a Retry action and no
 * dismiss button.
 */
package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.material3.SnackbarDuration
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider

internal class GenericRetryErrorSnackbarVisuals(stringProvider: StringProvider) : AmaliaSnackbarVisuals {
    override val withDismissAction: Boolean = false
    override val actionType: AmaliaSnackbarVisuals.ActionType = AmaliaSnackbarVisuals.ActionType.Retry
    /**
     * Both strings are resolved once, when the object is built, so a later change of provider
     * leaves existing instances unchanged.
     */
    override val actionLabel: String = stringProvider.getString(StringKey.Common.Label.Retry)
    override val message: String = stringProvider.getString(StringKey.Common.Error.Generic)
    /**
     * Indefinite means it stays until the action is taken or it is dismissed in code.
     */
    override val duration: SnackbarDuration = SnackbarDuration.Indefinite
}
