/*
 * The contract a screen uses to observe push-permission navigation state and report permission and
 * dialog events back.
 */
package nl.pellatix.edition.push.ui

import kotlinx.coroutines.flow.StateFlow

interface PushSettingsDelegate {
    val pushPermissionNavigationState: StateFlow<PushPermissionNavigationState>
    fun onReturnFromPushPermissions()
    fun onCanNotShowPushPermissionSystemDialog()
    fun onSettingsDialogCancelled()
    fun onSettingsDialogAction()
    fun hasPushPermission(): Boolean
}
