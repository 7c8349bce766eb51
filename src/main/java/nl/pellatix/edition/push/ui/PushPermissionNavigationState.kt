/*
 * Navigation states for push permission handling: idle, open push settings, or show a redirect
 * dialog.
 */
package nl.pellatix.edition.push.ui

sealed class PushPermissionNavigationState {
    data object None : PushPermissionNavigationState()
    data object NavigateToPushSettings : PushPermissionNavigationState()
    data object ShowSettingsRedirectDialog : PushPermissionNavigationState()
}
