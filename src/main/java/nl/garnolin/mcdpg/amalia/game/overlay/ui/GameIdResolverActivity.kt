/*
 * Resolves which game an overlay request should open, then hands off to the authenticated overlay
 * screen. onCreate starts a delayed loading spinner and launches a coroutine on the main
 * dispatcher that runs the use case on the IO dispatcher. On success it builds a GameOverlayConfig
 * and starts the overlay; on failure it logs and shows an error toast. Both outcomes, and onStop,
 * go through close, which cancels both jobs and finishes the activity.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.game.data.domain.model.AmaliaGame
import nl.garnolin.mcdpg.amalia.game.overlay.R
import nl.garnolin.mcdpg.amalia.game.overlay.data.GameResolverUsecase
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.toast.ErrorToastFactory
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.InitGameOverlayConfig
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class GameIdResolverActivity : AppCompatActivity(R.layout.mcdpg_activity_game_id_resolver),
    AmaliaKoinComponent {

    companion object {
        private const val ARG_GAME_OVERLAY_INIT_CONFIG = "ARG_GAME_OVERLAY_INIT_CONFIG"
        private val SPINNER_DELAY = 0.5.seconds

        /**
         * Callers should start the activity through this intent, because initGameConfig fails when
         * the extra is absent.
         */
        fun newIntent(
            context: Context,
            initConfig: InitGameOverlayConfig
        ): Intent =
            Intent(context, GameIdResolverActivity::class.java).apply {
                putExtra(ARG_GAME_OVERLAY_INIT_CONFIG, initConfig)
            }
    }

    /**
     * This is read on first access; a missing extras bundle or a value of another type both end in
     * IllegalArgumentException.
     */
    val initGameConfig: InitGameOverlayConfig by lazy {
        val args = intent?.extras ?: throw IllegalArgumentException("No arguments passed")
        try {
            args.get(ARG_GAME_OVERLAY_INIT_CONFIG) as InitGameOverlayConfig
        } catch (ex: ClassCastException) {
            throw IllegalArgumentException("${ARG_GAME_OVERLAY_INIT_CONFIG} argument is required.")
        }
    }
    private var job: Job? = null
    private var spinnerJob: Job? = null

    /**
     * The use case is created with the requested id, so injecting it reads initGameConfig and
     * needs the extra to be present.
     */
    internal val gameResolverUsecase: GameResolverUsecase by inject { parametersOf(initGameConfig.id) }
    val errorToastFactory: ErrorToastFactory by inject()

    private val mainDispatcher: CoroutineDispatcher by inject(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
    private val ioDispatcher: CoroutineDispatcher by inject(AmaliaKoinQualifierUtilKotlin.ioDispatcher)

    private val loadingIndicator: ProgressBar by lazy {
        findViewById<ProgressBar>(R.id.loading_indicator)!!
    }

    /**
     * Each access builds a new scope, so the launched coroutines are tracked only through job and
     * spinnerJob.
     */
    private val main: CoroutineScope
        get() = CoroutineScope(mainDispatcher)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showLoadingIndicator()
        job =
            main.launch {
                // The use case runs off the main thread, and its result is handled back on the
                // main dispatcher, where activities are started and toasts shown.
                when (val result = withContext(ioDispatcher) { gameResolverUsecase.getAvailableGame() }) {
                    is AmaliaResult.Success -> launchOverlay(result.value)
                    is AmaliaResult.Failure -> handleError(result.e)
                }
            }
    }

    /**
     * Leaving the screen cancels a resolve still in progress, so it cannot start the overlay
     * later.
     */
    override fun onStop() {
        close()
        super.onStop()
    }

    fun launchOverlay(game: AmaliaGame) {
        // The game id and orientation come from the resolved game, while the user id and deeplink
        // parameters pass through from the init config.
        val config =
            GameOverlayConfig(
                gameId = game.id,
                gigyaUserId = initGameConfig.gigyaUserId,
                deeplinkParams = initGameConfig.deeplinkParams,
                isLandscape = game.isLandscape
            )

        val intent = AuthGameOverlayFactory.createAuthGameOverlayIntent(this, config)
        startActivity(intent)

        close()
    }

    private fun handleError(e: Throwable) {
        log("Getting a game from ID: ${initGameConfig.id} failed: $e")
        close()
        errorToastFactory.createFrom(e).show()
    }

    /**
     * This can run twice, once after a result and again from onStop; cancelling a finished job has
     * no effect, and isFinishing prevents a second finish call.
     */
    private fun close() {
        job?.cancel()
        spinnerJob?.cancel()
        if (!isFinishing) {
            finish()
        }
    }

    // The spinner only appears once resolving has taken longer than SPINNER_DELAY.
    private fun showLoadingIndicator() {
        // This launch is stored in spinnerJob, which close cancels; the delay keeps the spinner
        // hidden when resolving finishes within half a second.
        spinnerJob = main.launch {
            delay(SPINNER_DELAY)
            loadingIndicator.visibility = View.VISIBLE
        }
    }
}
