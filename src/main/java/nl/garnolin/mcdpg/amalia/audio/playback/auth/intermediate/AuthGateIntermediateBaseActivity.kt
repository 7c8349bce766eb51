/*
 * Shows a loading screen while a subclass fetches auth content on the IO dispatcher, then either
 * opens the Auth Gate with that content and the subclass's action queue, or logs the failure,
 * shows an error toast and closes. onCreate launches the single job and branches on the result.
 * close is shared by both branches and by onStop: it cancels that job and finishes the activity.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth.intermediate

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthLoadingContent
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.overlay.R
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import org.koin.core.component.inject

/**
 * The base activity used for showing a loading indicator
 * when the Auth Gate's content needs to be loaded asynchronously
 * and showing the Auth Gate activity afterwards.
 */
public abstract class AuthGateIntermediateBaseActivity : AppCompatActivity(), AmaliaKoinComponent {
    val toastFactory: AuthGateIntermediateToastFactory by inject()

    val mainDispatcher: CoroutineDispatcher by inject(AmaliaKoinQualifierUtilKotlin.mainDispatcher)

    val ioDispatcher: CoroutineDispatcher by inject(AmaliaKoinQualifierUtilKotlin.ioDispatcher)

    /**
     * A new scope is built on every access, so the stored job is the only handle for cancelling
     * the launched work.
     */
    val main: CoroutineScope
        get() = CoroutineScope(mainDispatcher)

    /**
     * Set in onCreate and cancelled in close, so leaving the screen stops a pending load.
     */
    private var job: Job? = null

    /**
     * The [`AmaliaAuthActionQueue`][AmaliaAuthActionQueue] used to configure the Auth Gate.
     */
    protected abstract val actionQueue: AmaliaAuthActionQueue

    /**
     * Implement this method to supply the authentication content.
     */
    protected abstract suspend fun getAuthContent(): AmaliaResult<MCDPGAudioAuthContent>

    /**
     * The loading content is set before the job starts, so it is visible for the whole fetch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AmaliaAuthLoadingContent()
        }

        job = main.launch {
            val result = withContext(ioDispatcher) {
                getAuthContent()
            }

            when (result) {
                is AmaliaResult.Success -> launchAuthGate(result.value)
                is AmaliaResult.Failure -> handleError(result.e)
            }
        }
    }

    /**
     * Leaving the foreground cancels the load and finishes, so the gate is not opened after the
     * user has left.
     */
    override fun onStop() {
        close()
        super.onStop()
    }

    override fun finish() {
        super.finish()
        // Uses the still animation for both enter and exit when this activity closes.
        overridePendingTransition(R.anim.still, R.anim.still)
    }

    fun launchAuthGate(content: MCDPGAudioAuthContent) {
        // The gate is started before this activity closes.
        startActivity(createAuthGateIntent(content))
        close()
    }

    fun createAuthGateIntent(content: MCDPGAudioAuthContent): Intent =
        AmaliaAuthGateActivity.newIntent(
            context = this,
            contentType = content,
            actionQueue = actionQueue,
        )

    fun handleError(e: Throwable) {
        log("Failure in intermediate auth gate: $e")
        close()

        // The toast is shown after close, and its text depends on the exception type.
        toastFactory.createFrom(e).show()
    }

    private fun close() {
        job?.cancel()

        // close can run more than once, for example from launchAuthGate and then from onStop, so
        // finish is only called the first time.
        if (!isFinishing) {
            finish()
        }
    }
}
