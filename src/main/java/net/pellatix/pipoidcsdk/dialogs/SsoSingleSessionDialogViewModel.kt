/*
 * Carries the popup's outcome to the activity. The popup calls setResult, and the activity
 * observes the read-only LiveData from getSsoSingleSessionDialogResult.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SsoSingleSessionDialogViewModel : ViewModel() {

    private val mutableSsoSingleSessionDialogResult = MutableLiveData<SsoSingleSessionDialogResult>()
    fun getSsoSingleSessionDialogResult(): LiveData<SsoSingleSessionDialogResult> {
        return mutableSsoSingleSessionDialogResult
    }

    fun setResult(result: SsoSingleSessionDialogResult) {
        // Setting value must happen on the main thread. Each new result replaces the previous one,
        // and new observers receive the latest value.
        mutableSsoSingleSessionDialogResult.value = result
    }
}
