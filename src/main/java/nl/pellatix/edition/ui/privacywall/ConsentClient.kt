package nl.pellatix.edition.ui.privacywall

import android.view.View

/**
 * The older consent flow of one activity on the Sourcepoint CMP (written from its callers: ActivityConsentClient and
 * LifecycleAwareConsentClient implement it, PrivacyConsentFlow and PrivacyConsentViewModel create it).
 */
interface ConsentClient {
    var onConsentUiReadyCallback: (view: View) -> Unit

    var onConsentUiFinishedCallback: (view: View) -> Unit

    fun checkConsentUpdated(onComplete: (result: ConsentResult) -> Unit)

    fun showConsentUi(onComplete: (result: ConsentResult) -> Unit)

    suspend fun awaitSdkReady()
}
