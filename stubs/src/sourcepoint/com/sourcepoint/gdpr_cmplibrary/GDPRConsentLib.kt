// Stand-in for Sourcepoint's GDPR CMP library (com.sourcepoint.cmplibrary:gdpr_cmplibrary, not served): the consent
// library and its builder. Called members only. No consent message is had: run() and showPm() show no UI and report
// at once a consent in which no category is accepted.
package com.sourcepoint.gdpr_cmplibrary

import android.app.Activity
import android.view.View
import android.webkit.WebView

class GDPRConsentLib private constructor(
    private val activity: Activity,
    private val onConsentReady: (GDPRUserConsent) -> Unit,
) {
    val webView: WebView by lazy { WebView(activity) }

    fun run() {
        onConsentReady(GDPRUserConsent())
    }

    fun showPm() {
        onConsentReady(GDPRUserConsent())
    }

    class Builder internal constructor(private val activity: Activity) {
        private var onConsentReady: (GDPRUserConsent) -> Unit = {}

        fun setShouldCleanConsentOnError(shouldClean: Boolean): Builder = this

        fun setOnError(callback: (Exception) -> Unit): Builder = this

        fun setOnConsentReady(callback: (GDPRUserConsent) -> Unit): Builder = apply { onConsentReady = callback }

        fun setAuthId(authId: String?): Builder = this

        fun setOnConsentUIReady(callback: (View) -> Unit): Builder = this

        fun setOnConsentUIFinished(callback: (View) -> Unit): Builder = this

        fun build(): GDPRConsentLib = GDPRConsentLib(activity, onConsentReady)
    }

    companion object {
        @JvmStatic
        fun newBuilder(accountId: Int, propertyName: String, propertyId: Int, pmId: String, activity: Activity): Builder =
            Builder(activity)
    }
}
