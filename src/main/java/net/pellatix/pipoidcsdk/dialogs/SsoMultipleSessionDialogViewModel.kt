/*
 * Carries two separate signals from the session popup to its activity: the session the user picked
 * and the dialog's final result.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.pellatix.pipoidcsdk.model.PipSession

class SsoMultipleSessionDialogViewModel : ViewModel() {
    private val mutableSsoMultipleSessionsDialogResult = MutableLiveData<SsoMultipleSessionsDialogResult>()
    val ssoMultipleSessionsDialogResult: LiveData<SsoMultipleSessionsDialogResult> = mutableSsoMultipleSessionsDialogResult

    private val mutableSelectedSession = MutableLiveData<PipSession>()
    val selectedSession: LiveData<PipSession> = mutableSelectedSession

    /**
     * Both setters use setValue, so they must be called on the main thread, and observers receive
     * each new value.
     */
    fun setSelectedSession(session: PipSession) { mutableSelectedSession.value = session }
    fun setMultipleSessionDialogResult(result: SsoMultipleSessionsDialogResult) { mutableSsoMultipleSessionsDialogResult.value = result }
}
