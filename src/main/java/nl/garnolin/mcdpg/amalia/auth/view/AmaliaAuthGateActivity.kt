/*
 * Gates access to a piece of content behind an authentication check before launching a stack of
 * follow-up activities and services. The content type and the intent stack arrive as intent extras
 * built by newIntent. They are read lazily, so a missing or mistyped extra throws on first use. If
 * the last recorded response for the content is Allowed, onCreate starts the next intents at once;
 * otherwise it asks the auth module's provider and reacts in allowedToPlayCallback. Every path
 * ends in cleanup, which cancels both coroutines and drops the callback, so a late provider answer
 * has nothing to call.
 */
package nl.garnolin.mcdpg.amalia.auth.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import nl.garnolin.mcdpg.amalia.auth.AmaliaAuthModule
import nl.garnolin.mcdpg.amalia.auth.R
import nl.garnolin.mcdpg.amalia.auth.data.AuthGateLastHistoryRepository
import nl.garnolin.mcdpg.amalia.auth.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import nl.garnolin.mcdpg.amalia.util.intent.next.AmaliaNextIntentStack
import nl.garnolin.mcdpg.amalia.util.intent.next.AmaliaNextIntentType
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import org.koin.mp.KoinPlatformTools

/**
 * The [AmaliaAuthGateActivity] blocks until the authentication check for the content is completed,
 * then starts the next intents. The latest authentication response is remembered per content.
 */
public class AmaliaAuthGateActivity : AppCompatActivity(R.layout.mcdpg_activity_auth_gate), AmaliaKoinComponent {
    /**
     * Holds the last provider response per content. It is read by shouldSkipAuthCheck and
     * overwritten by every callback response, including failures.
     */
    private val lastHistory: AuthGateLastHistoryRepository by inject()
    /**
     * Resolved from the Koin root scope on first access. The cast throws if the module registered
     * under that name is not an AmaliaAuthModule.
     */
    @OptIn(KoinInternalApi::class)
    private val authModule: AmaliaAuthModule by lazy(KoinPlatformTools.defaultLazyMode()) {
        // Amalia modules are registered as AmaliaModule, qualified by their class name
        getKoin().scopeRegistry.rootScope.get<AmaliaModule<*>>(
            qualifier = named(AmaliaAuthModule::class.java.simpleName),
        ) as AmaliaAuthModule
    }
    private val monitor: Monitor by inject()
    /**
     * First read in onCreate through shouldSkipAuthCheck, so an intent without this extra fails
     * while the activity is being created.
     */
    private val contentType: MCDPGAuthContent by lazy {
        val extras = intent?.extras ?: throw IllegalArgumentException("No arguments passed")
        extras.get(ARG_CONTENT_TYPE) as? MCDPGAuthContent
            ?: throw IllegalArgumentException("$ARG_CONTENT_TYPE argument is required.")
    }

    /**
     * Only read when proceeding, so a missing stack throws only after an Allowed result or a
     * cached Allowed.
     */
    private val nextIntents: AmaliaNextIntentStack by lazy {
        val extras = intent?.extras ?: throw IllegalArgumentException("No arguments passed")
        extras.get(ARG_NEXT_INTENT) as? AmaliaNextIntentStack
            ?: throw IllegalArgumentException("$ARG_NEXT_INTENT argument is required.")
    }
    private val loadingIndicator: ProgressBar by lazy { requireViewById<ProgressBar>(R.id.loading_indicator) }
    /**
     * Only Allowed starts the next intents. NotAllowed and Failure just finish, with Failure also
     * reported to the monitor. Each response is stored before finishing, so only a later Allowed
     * lets the next launch skip the check.
     */
    private var allowedToPlayCallback: ((MCDPGAuthProviderResponse) -> Unit)? =
        { response ->
            if (response == MCDPGAuthProviderResponse.Success.Allowed) {
                proceedToNextIntents()
            } else if (response == MCDPGAuthProviderResponse.Success.NotAllowed) {
                // User is not allowed to play the content
            } else if (response is MCDPGAuthProviderResponse.Failure) {
                monitor.sendException(response.exception)
            }

            lastHistory[contentType] = response

            cleanupAndFinish()
        }
    private var authProviderJob: Job? = null
    private var spinnerJob: Job? = null
    /**
     * Each access builds a fresh scope, so the launched coroutines are not cancelled together;
     * they are tracked through the two Job fields and cancelled in cleanup instead.
     */
    private val main: CoroutineScope
        get() = CoroutineScope(Dispatchers.Main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showSpinner()

        // The cached path still calls showSpinner first, but cleanup cancels that job before its
        // delay ends.
        if (shouldSkipAuthCheck()) {
            proceedToNextIntents()
            cleanupAndFinish()
        } else {
            authProviderJob =
                main.launch {
                    // If cleanup has already nulled the callback before this coroutine runs, the
                    // provider is not called at all.
                    allowedToPlayCallback?.let {
                        authModule.authProvider.isAllowedToPlay(
                            content = contentType,
                            callback = it,
                        )
                    }
                }
        }
    }

    private fun proceedToNextIntents() {
        // Intents are started in the order the stack's values yield them. Activities and services
        // are both started from this activity's context.
        for (nextIntent in nextIntents.values) {
            when (nextIntent.intentType) {
                AmaliaNextIntentType.Activity -> startActivity(nextIntent.intent)
                AmaliaNextIntentType.Service -> startService(nextIntent.intent)
            }
        }
    }

    private fun shouldSkipAuthCheck(): Boolean {
        // If the content was allowed before, skip the authentication check
        return lastHistory[contentType] == MCDPGAuthProviderResponse.Success.Allowed
    }

    override fun onDestroy() {
        cleanup()
        super.onDestroy()
    }

    private fun showSpinner() {
        // The indicator stays hidden for the first 0.5 seconds, so quick checks finish without it
        // ever appearing.
        spinnerJob = main.launch {
            delay(SPINNER_DELAY)

            loadingIndicator.visibility = View.VISIBLE
        }
    }

    private fun cleanupAndFinish() {
        cleanup()
        // Avoids calling finish again when the activity is already finishing.
        if (!this.isFinishing) {
            finish()
        }
    }

    /**
     * Runs from both cleanupAndFinish and onDestroy; the null assignments make the second run a
     * no-op.
     */
    private fun cleanup() {
        allowedToPlayCallback = null
        authProviderJob?.cancel()
        authProviderJob = null
        spinnerJob?.cancel()
        spinnerJob = null
    }

    companion object {
        private val SPINNER_DELAY: Duration = 0.5.toDuration(DurationUnit.SECONDS)
        private const val ARG_CONTENT_TYPE = "ARG_CONTENT_TYPE"
        private const val ARG_NEXT_INTENT = "ARG_NEXT_INTENT"

        fun newIntent(
            context: Context,
            contentType: MCDPGAuthContent,
            nextIntents: AmaliaNextIntentStack,
        ): Intent =
            Intent(context, AmaliaAuthGateActivity::class.java).apply {
                putExtra(ARG_CONTENT_TYPE, contentType)
                putExtra(ARG_NEXT_INTENT, nextIntents)
            }
    }
}
