package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception.AmaliaGamePublicationGoneException
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.player.R
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.toast.ErrorToastFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.AmaliaGamesDestinationPlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResult
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResultContract
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.arguments.args
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import org.koin.core.component.inject

/**
 * Activity that is responsible to translate a game publication ID to a game publication and open the games player activity.
 */
class GamesDestinationPlayerVerifierActivity : AppCompatActivity(
    R.layout.mcdpg_activity_game_publication_verifier
), AmaliaKoinComponent {
    /**
     * Read from the "ARG_CONFIG" extra, so the key must match the one `newIntent` writes.
     */
    val config: AmaliaGamesDestinationPlayerConfig by args(
        "ARG_CONFIG"
    )
    val repository: AmaliaGamesPublicationRepository by inject()
    val authFactory: GamesDestinationPlayerAuthFactory by inject()
    val errorToastFactory: ErrorToastFactory by inject()
    val gamesReporting: AmaliaGamesDestinationReporting by inject()
    private val mainDispatcher: CoroutineDispatcher by inject(
        qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher
    )
    private val ioDispatcher: CoroutineDispatcher by inject(
        qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher
    )
    val loadingIndicator: ProgressBar by lazy {
        findViewById(
            R.id.loading_indicator
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showLoadingIndicator()
        // The lookup runs on IO, and the result is handled back on the main dispatcher because it
        // touches the UI and starts activities.
        lifecycleScope.launch(mainDispatcher) {
            val deferredResult = withContext(ioDispatcher) {
                repository.getPublication(config.publicationId)
            }
            when (deferredResult) {
                is AmaliaResult.Success -> launchActivity(deferredResult.value)
                is AmaliaResult.Failure -> handleError(deferredResult.e)
            }
        }
    }

    /**
     * Leaving the screen finishes this activity. The pending lookup is then cancelled with
     * `lifecycleScope`, so it never launches the player late.
     */
    override fun onStop() {
        close()
        super.onStop()
    }

    fun launchActivity(gamePublication: GamePublication) {
        // Inside this initializer, `config.startParams` still refers to the activity's argument
        // config, because the local value is not in scope yet.
        val config = GamePlayerConfig(
            publicationId = gamePublication.publicationId,
            startParams = config.startParams,
            orientation = when (gamePublication.orientation) {
                GamePublication.Orientation.Portrait -> GamePlayerConfig.Orientation.Portrait
                GamePublication.Orientation.Landscape -> GamePlayerConfig.Orientation.Landscape
            }
        )

        startActivity(
            authFactory.create(
                context = this,
                config = config
            )
        )

        close()
    }

    suspend fun handleError(e: Throwable) {
        log("Getting a game publication from ID: ${config.publicationId} failed: $e")
        // Reporting runs on the IO dispatcher, and the error UI waits until it completes.
        withContext(ioDispatcher) {
            gamesReporting.reportException(e)
        }
        if (e is AmaliaGamePublicationGoneException) {
            handleGamePublicationGoneError(e)
        } else {
            errorToastFactory.createFrom(e).show()
        }

        close()
    }

    fun handleGamePublicationGoneError(e: AmaliaGamePublicationGoneException) {
        val dialogData = e.dialogData

        // The result has to be set before `close()` runs in `handleError`, or the caller would not
        // receive it.
        setResult(
            2374982,
            AmaliaGamesDestinationPlayerResultContract.createGoneErrorIntent(
                AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone(
                    dialogData.title,
                    dialogData.message,
                    dialogData.cta
                )
            )
        )
    }

    /**
     * `finish` can be reached twice, for example after a successful launch and again from
     * `onStop`. The `isFinishing` check makes the second call a no-op.
     */
    private fun close() {
        if (!isFinishing) {
            finish()
        }
    }

    /**
     * The spinner only appears if loading takes longer than `SPINNER_DELAY` (0.5 s), so fast
     * lookups show no flash.
     */
    fun showLoadingIndicator() {
        lifecycleScope.launch(mainDispatcher) {
            delay(SPINNER_DELAY)
            loadingIndicator.visibility = View.VISIBLE
        }
    }

    companion object {

        private val SPINNER_DELAY = 0.5.toDuration(DurationUnit.SECONDS)

        fun newIntent(context: Context, config: AmaliaGamesDestinationPlayerConfig): Intent =
            Intent(
                context,
                GamesDestinationPlayerVerifierActivity::class.java
            ).apply { putExtra("ARG_CONFIG", config) }
    }
}
