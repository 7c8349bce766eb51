package be.pellatix.advertising.banner.base.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics

/**
 * Semantics helpers for the native ad's input fields.
 */
object ClearFocusSemanticsUtil {
    /**
     * Gives accessibility services an action that ends editing the field: it clears the focus, which
     * also hides the keyboard.
     */
    fun Modifier.clearFocusSemantics(focusManager: FocusManager): Modifier = semantics {
        customActions = listOf(
            CustomAccessibilityAction("Clear focus") {
                focusManager.clearFocus()
                true
            }
        )
    }
}
