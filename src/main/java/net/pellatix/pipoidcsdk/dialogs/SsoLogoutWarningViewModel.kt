/*
 * Holds one SsoLogoutWarningResult in LiveData so that observers see each change to it.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SsoLogoutWarningViewModel : ViewModel() {

    private val mutableLogoutDialogResult = MutableLiveData<SsoLogoutWarningResult>()
    val logoutDialogResult: LiveData<SsoLogoutWarningResult> = mutableLogoutDialogResult
    /**
     * Reads and writes the same LiveData. It is null until first set, and the setter uses
     * setValue, so it must run on the main thread.
     */
    var dialogResult: SsoLogoutWarningResult?
        get() = mutableLogoutDialogResult.value
        set(result) { mutableLogoutDialogResult.value = result }
}
