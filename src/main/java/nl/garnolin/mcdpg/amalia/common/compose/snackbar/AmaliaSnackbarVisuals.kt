package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.material3.SnackbarVisuals

internal interface AmaliaSnackbarVisuals : SnackbarVisuals {
    /**
     * Both shown implementations use Retry.
     */
    val actionType: ActionType

    enum class ActionType {
        Retry,
        Abort,
    }
}
