package be.garnolin.privacy.privacygatesdk

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.preference.PreferenceManager
import be.garnolin.privacy.privacygatesdk.client.ConsentClient
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import be.garnolin.privacy.privacygatesdk.ui.WebViewFactory
import be.garnolin.privacy.privacygatesdk.ui.logToDebug
import java.util.UUID
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * The privacy gate (consent management): shows the gate page to the user when no valid consent
 * is cached, stores what the user chose and hands out the stored [Consent].
 */
class PrivacyGateSdk internal constructor(
    private val integratorId: String,
    private val legacyMigrationAuthId: String?,
    context: Context,
    private val language: String?,
    private val privacyGateSdkRequiredInterface: PrivacyGateSdkRequiredInterface,
    private val consentClient: ConsentClient,
) {
    constructor(
        integratorId: String,
        legacyMigrationAuthId: String?,
        context: Context,
        language: String?,
        privacyGateSdkRequiredInterface: PrivacyGateSdkRequiredInterface,
    ) : this(
        integratorId, legacyMigrationAuthId, context, language, privacyGateSdkRequiredInterface,
        ConsentClient(context.getString(R.string.privacy_gate_base_url)),
    )

    private val appContext = context.applicationContext
    private val metricsService = MetricsService()
    private val consentRepository = ConsentRepository(appContext, metricsService)
    private val preferences = PreferenceManager.getDefaultSharedPreferences(appContext)

    /** The consent id of this installation; made once and kept. */
    private val consentId: String
        get() = consentRepository.getConsentId()
            ?: consentRepository.setConsentId(legacyMigrationAuthId ?: UUID.randomUUID().toString())

    /** The stored consent (nothing consented to before the user has chosen). */
    val consent: Consent
        get() = Consent.fromStorage(consentId, preferences)

    /**
     * Returns the stored consent while the cache holds a valid, unexpired one; otherwise shows the
     * gate in [activity] and returns the consent the user chose there.
     */
    suspend fun refreshConsent(activity: Activity, userId: String?): Consent {
        val cacheInfo = withContext(Dispatchers.IO) { consentRepository.fetchConsentCacheInfo() }
        if (cacheInfo?.isUsable() != true) {
            showGate(activity, userId, isResurface = false)
        }
        return consent
    }

    /** Shows the gate again so the user can change the consent, and returns the new one. */
    suspend fun resurface(activity: Activity, userId: String?): Consent {
        showGate(activity, userId, isResurface = true)
        return consent
    }

    private suspend fun showGate(activity: Activity, userId: String?, isResurface: Boolean) {
        val id = consentId
        var accessToken = userId
        withContext(Dispatchers.Main) {
            suspendCancellableCoroutine<Unit> { continuation ->
                val root = activity.findViewById<ViewGroup>(android.R.id.content)!!
                lateinit var webView: WebView
                val close = {
                    root.removeView(webView)
                    webView.destroy()
                    if (continuation.isActive) continuation.resume(Unit)
                }
                webView = WebViewFactory.createWebView(
                    context = activity,
                    baseUrl = consentClient.baseUrl,
                    consentId = id,
                    integratorId = integratorId,
                    isResurface = isResurface,
                    purposeToHighlight = null,
                    darkModeEnabled = activity.isDarkMode(),
                    language = language,
                    accessToken = accessToken,
                    onWebViewFinished = close,
                    onPrivacyGateShown = {},
                    onAnalyticsEvent = { eventName, data ->
                        privacyGateSdkRequiredInterface.onAnalyticsEvent(eventName, data)
                    },
                    onPrivacyGateLogin = {
                        // After signing in, the gate starts again for the signed-in user: the page
                        // reads the new token from its cookie, set as WebViewFactory sets it.
                        MainScope().launch {
                            accessToken = privacyGateSdkRequiredInterface.doLogin(activity).accessToken
                            if (accessToken != null) CookieManager.getInstance().setCookie("https://consent-static.publisher.example",
                                "dpg-component-at=$accessToken; domain=.publisher.example; path=/; HttpOnly; Secure")
                            webView.reload()
                        }
                    },
                )
                root.addView(webView, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                ))
                continuation.invokeOnCancellation { root.post { root.removeView(webView); webView.destroy() } }
            }
        }
        storeConsent(id, accessToken)
    }

    /** Stores the consent the backend recorded for the gate; a failure keeps the stored one. */
    private suspend fun storeConsent(consentId: String, accessToken: String?) = withContext(Dispatchers.IO) {
        try {
            val stored = consentClient.fetchConsent(consentId, integratorId, accessToken)
            consentRepository.saveConsent(stored.consent, stored.expirationDate)
        } catch (e: Exception) {
            "Consent not stored: $e".logToDebug()
        }
    }

    private fun Context.isDarkMode(): Boolean =
        resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    companion object {
        /** Forgets the stored consent and consent data, as on a fresh installation. */
        fun resetSdkForTesting(context: Context) {
            ConsentRepository.deleteAll(context)
        }
    }
}
