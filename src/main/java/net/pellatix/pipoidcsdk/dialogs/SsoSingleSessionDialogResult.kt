/*
 * Lists the four outcomes of the single-session popup, which the activity maps to login results.
 */
package net.pellatix.pipoidcsdk.dialogs

sealed class SsoSingleSessionDialogResult {
    data object Cancel : SsoSingleSessionDialogResult()
    data object NewLogin : SsoSingleSessionDialogResult()
    data object CloseButton : SsoSingleSessionDialogResult()
    data object Dismissed : SsoSingleSessionDialogResult()
}
