/*
 * Holds fixed visuals for a no-internet snackbar. It has a "try again" retry action, no dismiss
 * button and indefinite duration, so it stays until acted on or removed. Both strings are resolved
 * once, when the object is constructed.
 */
package nl.garnolin.mcdpg.amalia.compose.snackbar

import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals
import androidx.compose.material3.SnackbarDuration
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider

internal class NoInternetSnackbarVisuals(stringProvider: StringProvider) : AmaliaSnackbarVisuals {
    override val withDismissAction: Boolean = false
    override val actionType: AmaliaSnackbarVisuals.ActionType = AmaliaSnackbarVisuals.ActionType.Retry
    override val actionLabel: String = stringProvider.getString(StringKey.Common.Label.TryAgain)
    override val message: String = stringProvider.getString(StringKey.Common.Error.NetworkShort)
    override val duration: SnackbarDuration = SnackbarDuration.Indefinite
}
