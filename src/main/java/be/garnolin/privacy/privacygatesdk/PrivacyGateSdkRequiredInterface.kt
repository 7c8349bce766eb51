package be.garnolin.privacy.privacygatesdk

import android.app.Activity

/**
 * What the host app does for the privacy gate: track the gate's analytics events and sign the
 * user in when the gate asks for it.
 */
interface PrivacyGateSdkRequiredInterface {
    fun onAnalyticsEvent(eventName: String, eventBody: Map<String, Any>)

    suspend fun doLogin(activity: Activity): PrivacyGateSdkLoginResult
}
