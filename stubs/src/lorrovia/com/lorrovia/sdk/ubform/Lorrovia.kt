// Stand-in for the Lorrovia feedback SDK's public facade (com.lorrovia.sdk.ubform.Lorrovia), which no
// registry serves. Written from the app's calls: it initialises at once, serves every feedback form id
// with a plain local form (StandInFormFragment) and reports the form's closing on sharedFlowClosingForm.
// Events and custom variables are kept in memory only; nothing is sent anywhere.
package com.lorrovia.sdk.ubform

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.lorrovia.sdk.ubform.sdk.form.FormClient
import com.lorrovia.sdk.ubform.sdk.form.FormType
import com.lorrovia.sdk.ubform.sdk.form.StandInFormFragment
import com.lorrovia.sdk.ubform.utils.ClosingFormData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object Lorrovia {
    private var appId: String? = null
    private val customVariables = mutableMapOf<String, Any>()
    private val sentEvents = mutableListOf<String>()
    private var fragmentManager: FragmentManager? = null

    private val closingForm = MutableSharedFlow<ClosingFormData>(extraBufferCapacity = 16)
    val sharedFlowClosingForm: SharedFlow<ClosingFormData> = closingForm.asSharedFlow()

    fun initialize(context: Context, appId: String? = null, callback: LorroviaReadyCallback? = null) {
        if (appId != null) this.appId = appId
        callback?.onLorroviaInitialized()
    }

    fun setCustomVariables(variables: Map<String, Any>) {
        customVariables.putAll(variables)
    }

    fun sendEvent(context: Context, event: String) {
        sentEvents += event
    }

    fun updateFragmentManager(manager: FragmentManager) {
        fragmentManager = manager
    }

    fun loadFeedbackForm(formId: String, callback: LorroviaFormCallback) {
        if (formId.isBlank()) {
            callback.formLoadFail()
            return
        }
        callback.formLoadSuccess(FormClient(StandInFormFragment.newInstance(formId)))
    }

    internal fun onFormClosed(formType: FormType, feedbackResult: Map<String, String>) {
        closingForm.tryEmit(ClosingFormData(formType, feedbackResult))
    }
}
