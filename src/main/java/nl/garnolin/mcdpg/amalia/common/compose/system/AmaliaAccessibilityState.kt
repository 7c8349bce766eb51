/*
 * Reports, as Compose state, whether accessibility is on, and updates the value while the caller
 * stays in composition. The first value comes from checking whether any service is enabled for any
 * feedback type. After that, the system's state-change listener overwrites it. The listener is
 * removed when the effect leaves composition.
 */
package nl.garnolin.mcdpg.amalia.common.compose.system

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext

@Composable
internal fun rememberAmaliaAccessibilityState(): Boolean {
    val context = LocalContext.current
    val accessibilityManager = remember {
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    }
    val state = remember {
        val isEnabled = isAccessibilityServiceEnabled(context)
        mutableStateOf(isEnabled)
    }
    // Keyed on the manager, so the listener is registered once and is not added again on each
    // recomposition.
    DisposableEffect(accessibilityManager) {
        val listener = AccessibilityManager.AccessibilityStateChangeListener {
            state.value = it
        }
        accessibilityManager.addAccessibilityStateChangeListener(listener)
        // Removing the listener on dispose keeps the manager from holding on to this state after
        // the caller leaves.
        onDispose { accessibilityManager.removeAccessibilityStateChangeListener(listener) }
    }

    return state.value
}


internal fun isAccessibilityServiceEnabled(context: Context): Boolean {
    val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    // FEEDBACK_ALL_MASK counts services of every feedback type; an empty list gives false.
    val enabledServices = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
    return enabledServices.isNotEmpty()
}
