/*
 * Adapts the GDPR consent SDK to an activity's lifecycle, so consent checks, the privacy manager
 * UI and readiness waits deliver their results only while the activity is resumed. Each public
 * entry point builds a fresh consent library through one builder method. That method wraps every
 * SDK callback so it runs on the main dispatcher once the lifecycle reaches RESUMED. On consent
 * ready, the user's consent is stored as the activity's concrete privacy wall integration before
 * the caller hears of success. The UI ready and finished callbacks default to the two mutable
 * properties, so these must be set before a call to take effect.
 */
package nl.pellatix.edition.viewmodel

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.whenResumed
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import be.pellatix.android.news.mobilevk.R
import com.q42.tolbaaken.Tolbaaken
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import com.sourcepoint.gdpr_cmplibrary.GDPRConsentLib
import com.sourcepoint.gdpr_cmplibrary.GDPRUserConsent
import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.edition.AndroidResourceProvider
import nl.pellatix.edition.domain.analytics.PrivacyWallIntegrationTCF2
import nl.pellatix.edition.domain.analytics.setConcreteInstance
import nl.pellatix.edition.domain.analytics.consent.privacywall.PrivacyWallIntegration
import nl.pellatix.edition.repositories.ConsentConfigurationRepository
import nl.pellatix.edition.ui.privacywall.ConsentClient
import nl.pellatix.edition.ui.privacywall.ConsentResult

internal class LifecycleAwareConsentClient(
    val activity: FragmentActivity,
    private val consentConfigurationRepository: ConsentConfigurationRepository
) : ConsentClient {

    /**
     * Read as a default argument each time a library is built, so replacing it affects only
     * libraries built afterwards.
     */
    override var onConsentUiReadyCallback: (View) -> Unit = {}

    override var onConsentUiFinishedCallback: (View) -> Unit = {}

    /**
     * Account, property and privacy manager identifiers come from app resources and are read once,
     * when this client is constructed.
     */
    private val accountId = activity.resources.getInteger(R.integer.privacy_wall_account_id)
    private val propertyName = activity.getString(R.string.privacy_wall_property_name)
    private val propertyId = activity.resources.getInteger(R.integer.privacy_wall_property_id)
    private val pmId = activity.getString(R.string.privacy_wall_pm_id)

    // Wraps a callback so it is delivered on the main thread once the activity is resumed.
    private fun <T> makeActivityAware(callback: (T) -> Unit): (T) -> Unit {
        Tolbaaken.debug {
            "Make activity aware: $callback"
        }

        return { value ->
            Tolbaaken.debug {
                "Posting result to Main state: ${activity.lifecycle.currentState}"
            }

            // Each delivery launches its own coroutine. whenResumed suspends it until the
            // lifecycle is resumed, and cancels it instead of running the callback if the
            // lifecycle is destroyed first.
            CoroutineScope(Dispatchers.Main.immediate).launch {
                activity.lifecycle.whenResumed {
                    callback(value)
                }
            }
        }
    }

    /**
     * Both entry points map SDK errors to Failure and consent ready to Success. They differ only
     * in calling run() here and showPm() below.
     */
    override fun checkConsentUpdated(onComplete: (result: ConsentResult) -> Unit) {
        buildLifeCycleAwareConsentLib(
            onError = { onComplete(ConsentResult.Failure(it)) },
            onConsentReady = { onComplete(ConsentResult.Success) }
        ).run()
    }

    override fun showConsentUi(onComplete: (result: ConsentResult) -> Unit) {
        buildLifeCycleAwareConsentLib(
            onError = { onComplete(ConsentResult.Failure(it)) },
            onConsentReady = { onComplete(ConsentResult.Success) }
        ).showPm()
    }

    // Resumes on the first SDK callback of any kind; later callbacks are ignored.
    override suspend fun awaitSdkReady() = suspendCancellableCoroutine<Unit> { continuation ->
        var completed = false
        // The flag stops the continuation from being resumed a second time, which would throw,
        // since several of the four callbacks can fire for one run.
        val awaitSdkReadyComplete = {
            if (!completed) {
                completed = true
                continuation.resume(Unit)
            }
        }
        buildLifeCycleAwareConsentLib(
            onError = { awaitSdkReadyComplete() },
            onConsentReady = { awaitSdkReadyComplete() },
            onConsentUiReady = { awaitSdkReadyComplete() },
            onConsentUiFinished = { awaitSdkReadyComplete() }
        ).run()
    }

    private fun buildLifeCycleAwareConsentLib(
        onError: (Exception) -> Unit,
        onConsentReady: () -> Unit,
        onConsentUiReady: (View) -> Unit = onConsentUiReadyCallback,
        onConsentUiFinished: (View) -> Unit = onConsentUiFinishedCallback
    ) = AndroidResourceProvider.getInstance(activity).let { resourceProvider ->
        val activityAwareConsentReady = makeActivityAware { userConsent: GDPRUserConsent ->
            Tolbaaken.debug {
                "ready!"
            }
            // Consent is registered before onConsentReady, so the caller's completion already sees
            // the new integration.
            PrivacyWallIntegration.setConcreteInstance(
                activity,
                PrivacyWallIntegrationTCF2(
                    resourceProvider,
                    userConsent,
                    userConsent.uuid
                )
            )

            onConsentReady()
        }

        GDPRConsentLib
            .newBuilder(accountId, propertyName, propertyId, pmId, activity)
            .setShouldCleanConsentOnError(false)
            .setOnError(makeActivityAware(onError))
            .setOnConsentReady { activityAwareConsentReady(it) }
            .setAuthId(consentConfigurationRepository.authId)
            .setOnConsentUIReady(makeActivityAware(onConsentUiReady))
            .setOnConsentUIFinished(makeActivityAware(onConsentUiFinished))
            .build()
            .apply {
                // Dark rendering is forced in the consent web view only when the WebView supports
                // it and the app is in dark mode.
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK) && isDarkModeEnabled())
                    WebSettingsCompat.setForceDark(this.webView.settings, WebSettingsCompat.FORCE_DARK_ON)
            }
    }
}
