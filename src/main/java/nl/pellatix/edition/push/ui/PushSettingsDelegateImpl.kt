/*
 * Keeps the push-permission navigation state in a StateFlow and moves it between states as UI
 * events arrive. Failing to show the system prompt leads to the redirect dialog. The dialog's
 * action leads to settings navigation, and cancelling returns to None. Returning from the
 * permission screen resets to None and refreshes permissions through the update use case.
 */
package nl.pellatix.edition.push.ui

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.pellatix.edition.push.domain.usecase.HasPushNotificationsPermissionUseCase
import nl.pellatix.edition.push.domain.usecase.UpdatePushNotificationPermissionsUseCase

class PushSettingsDelegateImpl(
    private val updatePushNotificationPermissionsUseCase: UpdatePushNotificationPermissionsUseCase,
    private val hasPushNotificationPermissionUseCase: HasPushNotificationsPermissionUseCase,
) : PushSettingsDelegate {
    /**
     * This is the mutable source, and only this class writes to it. Consumers get the read-only
     * view below, so they cannot change state directly.
     */
    private val _pushPermissionNavigationState =
        MutableStateFlow<PushPermissionNavigationState>(PushPermissionNavigationState.None)
    override val pushPermissionNavigationState: StateFlow<PushPermissionNavigationState> =
        _pushPermissionNavigationState.asStateFlow()

    override fun onReturnFromPushPermissions() {
        _pushPermissionNavigationState.value = PushPermissionNavigationState.None
        // The state is reset before the refresh runs, so collectors see None even when the
        // settings screen was the last destination.
        updatePushNotificationPermissionsUseCase()
    }

    override fun onCanNotShowPushPermissionSystemDialog() {
        _pushPermissionNavigationState.value =
            PushPermissionNavigationState.ShowSettingsRedirectDialog
    }

    override fun onSettingsDialogCancelled() {
        _pushPermissionNavigationState.value = PushPermissionNavigationState.None
    }

    override fun onSettingsDialogAction() {
        _pushPermissionNavigationState.value = PushPermissionNavigationState.NavigateToPushSettings
    }

    override fun hasPushPermission(): Boolean {
        // This reads the current value once. Later permission changes are not picked up by this
        // call.
        return hasPushNotificationPermissionUseCase().value
    }
}
