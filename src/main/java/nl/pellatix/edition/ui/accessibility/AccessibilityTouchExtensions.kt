/*
 * Exposes whether touch exploration is on as Compose state that updates live. The manager and the
 * state are remembered across recompositions, and the state starts from the current setting. A
 * listener registered in a DisposableEffect writes each change into the state until the composable
 * leaves composition.
 */
package nl.pellatix.edition.ui.accessibility

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun Context.rememberTouchExplorationEnabled(): State<Boolean> {
    // This is a hard cast, unlike the one in the event helper, so a missing service throws here.
    val accessibilityManager = remember {
        getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    }
    val isTouchExplorationEnabled = remember { mutableStateOf(accessibilityManager.isTouchExplorationEnabled) }

    DisposableEffect(accessibilityManager) {
        val touchExplorationListener = AccessibilityManager.TouchExplorationStateChangeListener { enabled -> isTouchExplorationEnabled.value = enabled }
        accessibilityManager.addTouchExplorationStateChangeListener(touchExplorationListener)

        // Clean up the listener again on dispose
        onDispose { accessibilityManager.removeTouchExplorationStateChangeListener(touchExplorationListener) }
    }
    return isTouchExplorationEnabled
}
