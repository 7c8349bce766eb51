/*
 * Resolves a game id from the config passed in the launch intent, then opens the authenticated
 * game overlay or reports the error. onCreate shows a delayed spinner and runs the lookup on the
 * IO dispatcher, and the result comes back on the main thread. A success starts the overlay with a
 * config built from the resolved id plus the init config's user and deeplink fields. A failure
 * logs and shows an error toast. Success, failure and onStop all end in close.
 */
package nl.garnolin.mcdpg.overlay.game.ui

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
import kotlinx.coroutines.withContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.sdk.ext.log
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult
import nl.garnolin.mcdpg.overlay.game.R
import nl.garnolin.mcdpg.overlay.game.data.GameIdResolverUsecase
import nl.garnolin.mcdpg.overlay.game.ui.components.error.toast.ErrorToastFactory
import nl.garnolin.mcdpg.overlay.game.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.overlay.game.ui.config.InitGameOverlayConfig
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Activity used to resolve a Game ID to launch a MCDPGGameOverlayId.Game
 */
class GameIdResolverActivity :
    AppCompatActivity(R.layout.mcdpg_activity_game_id_resolver),
    AmaliaKoinComponent {

    companion object {
        private const val ARG_INIT_CONFIG = "ARG_GAME_OVERLAY_INIT_CONFIG"

        fun newIntent(context: Context, initConfig: InitGameOverlayConfig): Intent =
            Intent(
                context,
                GameIdResolverActivity::class.java,
            ).apply {
                putExtra(ARG_INIT_CONFIG, initConfig)
            }

        /**
         * Half a second, so the spinner appears only if close has not cancelled spinnerJob by
         * then.
         */
        private val SPINNER_DELAY = 0.5.toDuration(DurationUnit.SECONDS)
    }

    private val initGameConfig by lazy {
        // Missing extras fall through to the outer throw, and an extra of the wrong type makes the
        // cast yield null and triggers the inner throw.
        intent?.extras?.let {
            it[ARG_INIT_CONFIG] as? InitGameOverlayConfig
                ?: throw IllegalArgumentException("$ARG_INIT_CONFIG argument is required.")
        } ?: throw IllegalArgumentException("No arguments passed")
    }

    /**
     * Koin resolves this lazily on first use, so the id parameter, and any argument exception, is
     * evaluated inside the coroutine started in onCreate.
     */
    internal val gameIdResolverUsecase: GameIdResolverUsecase by inject {
        parametersOf(initGameConfig.id)
    }

    private val errorToastFactory by inject<ErrorToastFactory>()

    private val loadingIndicator by lazy { findViewById<ProgressBar>(R.id.loading_indicator)!! }

    /**
     * Each read builds a new scope, so close cancels the coroutines stored in job and spinnerJob.
     */
    private val main: CoroutineScope
        get() = CoroutineScope(Dispatchers.Main)

    private var job: Job? = null
    private var spinnerJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showLoadingIndicator()
        job = main.launch {
            when (val res = withContext(Dispatchers.IO) { gameIdResolverUsecase.getAvailableGameId() }) {
                is AmaliaResult.Success -> launchOverlay(res.value)
                is AmaliaResult.Failure -> handleError(res.e)
            }
        }
    }

    /**
     * Leaving the screen before the lookup finishes cancels it and finishes the activity, so no
     * overlay opens afterwards.
     */
    override fun onStop() {
        close()
        super.onStop()
    }

    private fun launchOverlay(gameId: MCDPGGameOverlayId.Game) {
        startActivity(
            AuthGameOverlayFactory.createAuthGameOverlayIntent(
                this,
                GameOverlayConfig(
                    gameId = gameId.id,
                    gigyaUserId = initGameConfig.gigyaUserId,
                    deeplinkParams = initGameConfig.deeplinkParams,
                ),
            ),
        )
        // Removes the resolver from the back stack once the overlay activity is started.
        close()
    }

    private fun handleError(e: Throwable) {
        log("Getting a game from ID: ${initGameConfig.id} failed: $e")
        close()
        errorToastFactory.createFrom(e).show()
    }

    private fun close() {
        job?.cancel()
        spinnerJob?.cancel()
        // close can run twice, for example from launchOverlay and then onStop, so the check avoids
        // calling finish again.
        if (!isFinishing) {
            finish()
        }
    }

    private fun showLoadingIndicator() {
        spinnerJob = main.launch {
            delay(SPINNER_DELAY)
            loadingIndicator.visibility = View.VISIBLE
        }
    }
}
