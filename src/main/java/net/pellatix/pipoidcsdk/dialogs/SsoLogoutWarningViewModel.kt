package net.pellatix.pipoidcsdk.dialogs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

internal class SsoLogoutWarningViewModel : ViewModel() {

    /**
     * Holds no value until a result is set, and assigning value must happen on the main thread.
     */
    private val mutableLogoutDialogResult = MutableLiveData<SsoLogoutWarningResult>()
    fun getLogoutDialogResult(): LiveData<SsoLogoutWarningResult> = mutableLogoutDialogResult
    fun setDiaLogResult(result: SsoLogoutWarningResult) { mutableLogoutDialogResult.value = result }
}
