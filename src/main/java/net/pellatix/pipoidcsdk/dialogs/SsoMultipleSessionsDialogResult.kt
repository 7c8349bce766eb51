/*
 * Lists the four outcomes of the multiple-session dialog, and the activity finishes on each of
 * them.
 */
package net.pellatix.pipoidcsdk.dialogs

sealed class SsoMultipleSessionsDialogResult {
    data object Selected : SsoMultipleSessionsDialogResult()
    data object Cancel : SsoMultipleSessionsDialogResult()
    data object NewLogin : SsoMultipleSessionsDialogResult()
    data object Dismissed : SsoMultipleSessionsDialogResult()
}
