/*
 * Draws a Material 3 alert dialog that asks the user to open notification settings after
 * permission was not granted. The dialog keeps no visibility state of its own. The caller shows it
 * by composing it and hides it by no longer doing so, usually from the two callbacks. Each button
 * is a text button that tracks its own focus and tints its background while focused. Each button
 * also carries a fixed test tag for UI tests.
 */
package nl.pellatix.edition.push.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import nl.pellatix.edition.notifications.ui.R
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
internal fun RedirectToNotificationsSettingsDialog(
    onCancel: () -> Unit,
    onOpenSettings: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            AlertDialogButton(
                modifier = Modifier.padding(bottom = Spacing.x200),
                text = stringResource(R.string.Onboarding_error_pushSettings_notGranted_actionTitle),
                testTag = "redirect_to_notifications_settings_confirm_button",
                onClick = onOpenSettings
            )
        },
        dismissButton = {
            AlertDialogButton(
                text = stringResource(R.string.Onboarding_error_pushSettings_notGranted_cancelTitle),
                testTag = "redirect_to_notifications_settings_cancel_button",
                onClick = onCancel,
            )
        },
        title = {
            Text(text = stringResource(R.string.Onboarding_error_pushSettings_notGranted_title))
        },
        text = {
            Text(text = stringResource(R.string.Onboarding_error_pushSettings_notGranted_message))
        }
    )
}

@Composable
private fun AlertDialogButton(
    modifier: Modifier = Modifier,
    text: String,
    testTag: String,
    onClick: () -> Unit,
) {
    // Focus is remembered per button instance and set from onFocusChanged. A change recomposes the
    // button, and getContainerColor then picks the tinted or transparent background.
    var isFocused by remember { mutableStateOf(false) }
    TextButton(
        modifier = modifier
            .testTag(testTag)
            .onFocusChanged { isFocused = it.isFocused },
        onClick = onClick,
        colors = ButtonDefaults.textButtonColors(
            containerColor = getContainerColor(isFocused)
        )
    ) {
        Text(
            text = text,
            textAlign = TextAlign.End,
        )
    }
}

// Slightly tinted background while the button has focus, transparent otherwise.
@Composable
private fun getContainerColor(isFocused: Boolean): Color {
    return if (isFocused) {
        // The tint is derived from the theme's onBackground color, so it follows the active color
        // scheme rather than using a fixed color.
        MaterialTheme.colorScheme.onBackground.copy(alpha = 0.1f)
    } else {
        Color.Transparent
    }
}
