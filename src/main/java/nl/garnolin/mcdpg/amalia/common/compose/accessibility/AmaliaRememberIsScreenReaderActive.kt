/*
 * Tracks whether a screen reader is running and exposes it as Compose state, so callers recompose
 * when it changes. The first value is computed once, when the state is first remembered. After
 * that, a listener re-checks after a delay whenever accessibility state changes. A screen reader
 * counts as active only when accessibility is enabled and at least one enabled service gives
 * spoken feedback.
 */
package nl.garnolin.mcdpg.amalia.common.compose.accessibility

import android.accessibilityservice.AccessibilityServiceInfo
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Reacts on changes in Accessibility Services and re-evaluates whether a Screen Reader is currently active. If so, makes the Composable Tree re-compose.
 * @return boolean that indicates whether a Screen Reader is active or not.
 */
@Composable
public fun amaliaRememberIsScreenReaderActive(): Boolean {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    val accessibilityManager = ContextCompat.getSystemService(context, AccessibilityManager::class.java)

    val isScreenReaderActive = remember {
        mutableStateOf(
            isScreenReaderActive(accessibilityManager),
        )
    }
    // Keyed on the manager, so the listener is registered again if a different manager is
    // obtained, and removed when the effect leaves the composition.
    DisposableEffect(accessibilityManager) {
        val listener =
            AccessibilityManager.AccessibilityStateChangeListener {
                coroutineScope.launch {
                    // Waits 500 ms before re-reading the services. The coroutine runs in the
                    // composition's scope, so it is cancelled if the caller leaves the
                    // composition.
                    delay(RECOMPOSITION_REGISTRATION_DELAY)
                    isScreenReaderActive.value = isScreenReaderActive(accessibilityManager)
                }
            }
        accessibilityManager?.addAccessibilityStateChangeListener(listener)

        onDispose {
            accessibilityManager?.removeAccessibilityStateChangeListener(listener)
        }
    }
    return isScreenReaderActive.value
}

private fun isScreenReaderActive(accessibilityManager: AccessibilityManager?) = when {
    // A missing AccessibilityManager is treated as no screen reader.
    accessibilityManager == null -> false
    else -> with(accessibilityManager) {
        val feedbackSpokenEnabled = isFeedbackSpokenEnabled(this)
        isEnabled && feedbackSpokenEnabled
    }
}

private fun isFeedbackSpokenEnabled(accessibilityManager: AccessibilityManager) =
    accessibilityManager.getEnabledAccessibilityServiceList(
        AccessibilityServiceInfo.FEEDBACK_SPOKEN,
    ).isNotEmpty()

private const val RECOMPOSITION_REGISTRATION_DELAY = 500L
