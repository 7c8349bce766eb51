/*
 * Shows a loading screen while deciding whether the queued actions may go ahead for one piece of
 * content. onCreate first checks the last stored response for that content. A stored Allowed
 * continues at once. Otherwise a coroutine on the main dispatcher asks the auth provider, stores
 * the answer, and then continues or exits. cleanup cancels that coroutine if it is still running.
 */
package nl.garnolin.mcdpg.amalia.auth.core.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.AmaliaQueueIntentsActivity
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.auth.core.data.AuthGateLastHistoryRepository
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.di.injectAmaliaModule
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.platform.arguments.args

import org.koin.core.component.inject

/**
 * An activity is responsible to grant authorisations to the users for playing some content.
 */
public class AmaliaAuthGateActivity : AmaliaQueueIntentsActivity(), AmaliaKoinComponent {

    /**
     * Kept so cleanup can cancel a pending provider request; stays null when the cached answer
     * skipped the request.
     */
    private var authProviderJob: Job? = null

    val lastHistory: AuthGateLastHistoryRepository by inject()
    val authModule: AmaliaAuthCoreModule by injectAmaliaModule()
    private val monitor: Monitor by inject()
    private val errorToastFactory: AuthGateErrorToastFactory by inject()
    private val mainDispatcher: CoroutineDispatcher by inject(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher)
    val contentType: MCDPGAuthContent by args()
    override val actionQueue: AmaliaAuthActionQueue by args()

    /**
     * Each access builds a new scope, so cancellation relies on the stored job, not on the scope.
     */
    private val main: CoroutineScope get() = CoroutineScope(mainDispatcher)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AmaliaAuthLoadingContent()
        }
        if (shouldSkipAuthCheck()) {
            // A cached "allowed" answer for this content lets the queued actions continue directly
            requestContinue()
            return
        }

        authProviderJob = main.launch {
            requestAndHandlePlaybackAuthorisation()
        }
    }

    suspend fun requestAndHandlePlaybackAuthorisation() {
        val response = authModule.authProvider.requestPlaybackAuthorisation(contentType)
        // The answer is stored before branching, so a later launch for the same content can skip
        // the request when it was Allowed; a stored NotAllowed is kept but never skips the
        // request.
        lastHistory.set(contentType, response)
        when (response) {
            MCDPGAuthProviderResponse.Success.Allowed -> requestContinue()
            MCDPGAuthProviderResponse.Success.NotAllowed -> requestExit()
        }
    }

    override fun cleanup() {
        // Cancelling an unfinished request also stops it from calling requestContinue or
        // requestExit later.
        authProviderJob?.cancel()
        authProviderJob = null
    }

    fun shouldSkipAuthCheck(): Boolean {
        return cachedAuthCheckAllowed
    }

    /**
     * Only an exact Allowed match counts; a missing entry or NotAllowed leads to a fresh provider
     * request.
     */
    val cachedAuthCheckAllowed: Boolean
        get() = (lastHistory.get(contentType) == MCDPGAuthProviderResponse.Success.Allowed)

    public companion object {

        public fun newIntent(
            context: Context,
            contentType: MCDPGAuthContent,
            actionQueue: AmaliaAuthActionQueue
        ): Intent {
            return Intent(context, AmaliaAuthGateActivity::class.java).apply {
                // The extra names match the contentType and actionQueue properties that the
                // activity reads through args().
                putExtra("contentType", contentType)
                putExtra("actionQueue", actionQueue)
            }
        }
    }
}
