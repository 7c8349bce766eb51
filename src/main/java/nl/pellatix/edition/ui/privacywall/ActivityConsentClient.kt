/*
 * Connects the activity to the GDPR consent library. Each public call builds a fresh library
 * instance, wires its callbacks, and then runs the consent check, opens the privacy manager, or
 * suspends until any callback fires. Every library callback is wrapped so it runs on the main
 * dispatcher and only while the activity is resumed. Once consent is obtained, a TCF2 privacy wall
 * integration is built from it and installed globally before the caller's completion runs.
 */
package nl.pellatix.edition.ui.privacywall

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.whenResumed
import be.pellatix.android.news.mobilevk.R
import com.q42.tolbaaken.Tolbaaken
import com.sourcepoint.gdpr_cmplibrary.GDPRConsentLib
import com.sourcepoint.gdpr_cmplibrary.GDPRUserConsent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import nl.pellatix.edition.AndroidResourceProvider
import nl.pellatix.edition.domain.privacywall.PrivacyWallIntegration
import nl.pellatix.edition.domain.privacywall.PrivacyWallIntegrationTCF2

class ActivityConsentClient (val activity: FragmentActivity) : ConsentClient {

    /**
     * These are read as parameter defaults each time a library is built, so reassigning them later
     * does not affect a library already built.
     */
    override var onConsentUiReadyCallback: ((view: View) -> Unit) = {}
    override var onConsentUiFinishedCallback: ((view: View) -> Unit) = {}

    /**
     * These identifiers are read from resources once, at construction.
     */
    private val accountId: Int = activity.resources.getInteger(R.integer.privacy_wall_account_id)
    private val propertyName: String = activity.getString(R.string.privacy_wall_property_name)
    private val propertyId: Int = activity.resources.getInteger(R.integer.privacy_wall_property_id)
    private val pmId: String = activity.getString(R.string.privacy_wall_pm_id)

    /**
     * It makes sure the callback is only invoked on the main thread and only when the [activity] is resumed
     */
    private fun <T> makeActivityAware(callback: (T) -> Unit): (T) -> Unit {
        Tolbaaken.log("Make activity aware: $callback")
        return { value: T ->
            Tolbaaken.log("Posting result to Main state: ${activity.lifecycle.currentState}")

            // Each callback invocation launches its own coroutine. Main.immediate runs without
            // re-dispatching when already on the main thread, and whenResumed holds the callback
            // until the lifecycle reaches RESUMED. If the lifecycle is destroyed first, the
            // callback is dropped.
            CoroutineScope(Dispatchers.Main.immediate).launch {
                activity.lifecycle.whenResumed {
                    callback(value)
                }
            }
        }
    }

    override fun checkConsentUpdated(
        onComplete: (result: ConsentResult) -> Unit,
    ) {
        // run() obtains the user's consent status. Either outcome is mapped to a ConsentResult,
        // while UI readiness and closing go to the two property callbacks.
        buildLifeCycleAwareConsentLib(
            onError = { error ->
                val callbackResult = ConsentResult.error(cause = error)
                onComplete(callbackResult)
            },
            onConsentReady = {
                val callbackResult = ConsentResult.success()
                onComplete(callbackResult)
            },
        ).run()
    }

    /**
     * Uses the same wiring as checkConsentUpdated, but opens the privacy manager identified by
     * pmId instead of running the consent check.
     */
    override fun showConsentUi(onComplete: (result: ConsentResult) -> Unit) {
        buildLifeCycleAwareConsentLib(
            onError = { error ->
                val callbackResult = ConsentResult.error(cause = error)
                onComplete(callbackResult)
            },
            onConsentReady = {
                val callbackResult = ConsentResult.success()
                onComplete(callbackResult)
            },
        ).showPm()
    }

    override suspend fun awaitSdkReady() {
        // The type is Unit? so the continuation can be resumed with null. If the activity never
        // resumes, no callback runs and this stays suspended.
        suspendCancellableCoroutine<Unit?> { continuation ->
            var hasCompleted = false

            // Several callbacks may fire; the continuation is only resumed once.
            val complete = {
                if (!hasCompleted) {
                    // All four callbacks run on the main thread through makeActivityAware, so this
                    // plain flag needs no synchronization. Resuming a continuation twice would
                    // throw.
                    hasCompleted = true
                    continuation.resume(null)
                }
            }
            // Passing all four callbacks overrides the UI defaults, so awaiting never triggers the
            // caller's UI callbacks.
            buildLifeCycleAwareConsentLib(
                onError = { complete() },
                onConsentReady = { complete() },
                onConsentUiReady = { complete() },
                onConsentUiFinished = { complete() },
            ).run()
        }
    }

    /**
     * @param onError a callback function when some Exception happens.
     * @param onConsentReady a callback function when Consent status of user is obtained.
     * @param onConsentUiReady a callback function when the consent screen can be shown.
     * @param onConsentUiFinished a callback function when the consent screen is closed.
     */
    private fun buildLifeCycleAwareConsentLib(
        onError: (e: Exception) -> Unit,
        onConsentReady: () -> Unit,
        onConsentUiReady: (view: View) -> Unit = onConsentUiReadyCallback,
        onConsentUiFinished: (view: View) -> Unit = onConsentUiFinishedCallback,
    ): GDPRConsentLib {

        val provider = AndroidResourceProvider.getInstance(activity)

        val onConsentReadyCallback = makeActivityAware<GDPRUserConsent> { userConsent ->
            Tolbaaken.log("ready!")

            val consent = PrivacyWallIntegrationTCF2(
                resources = provider,
                userConsent = userConsent,
                consentUUID = userConsent.uuid
            )

            // Update the provider of consent in PrivacyWallIntegration
            PrivacyWallIntegration.setConcreteInstance(
                context = activity,
                privacyWallIntegration = consent
            )

            // This runs after setConcreteInstance, so the caller's completion already sees the
            // updated integration.
            onConsentReady()
        }

        val consentLib = GDPRConsentLib.newBuilder(accountId, propertyName, propertyId, pmId, activity)
            .apply {
                // With this set to false, stored consent is kept when the library reports an
                // error.
                setShouldCleanConsentOnError(false)
                setOnError(makeActivityAware(onError))
                // This callback is already activity-aware from above, so it is passed without
                // wrapping.
                setOnConsentReady(onConsentReadyCallback)
                setOnConsentUIReady(makeActivityAware(onConsentUiReady))
                setOnConsentUIFinished(makeActivityAware(onConsentUiFinished))
            }
            .build()

        return consentLib
    }
}
