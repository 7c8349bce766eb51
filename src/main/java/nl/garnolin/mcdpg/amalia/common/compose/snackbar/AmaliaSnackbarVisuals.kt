package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.material3.SnackbarVisuals

interface AmaliaSnackbarVisuals : SnackbarVisuals {
    /**
     * What the snackbar action does: retry, go back, or only confirm.
     */
    val actionType: ActionType

    enum class ActionType {
        Retry,
        Abort,
        Confirm,
    }
}
