/*
 * Lists the four outcomes that SsoLogoutWarningViewModel can hold as a dialog result.
 */
package net.pellatix.pipoidcsdk.dialogs

sealed class SsoLogoutWarningResult {
    data object Logout : SsoLogoutWarningResult()
    data object Close : SsoLogoutWarningResult()
    data object Cancel : SsoLogoutWarningResult()
    data object Dismissed : SsoLogoutWarningResult()
}
