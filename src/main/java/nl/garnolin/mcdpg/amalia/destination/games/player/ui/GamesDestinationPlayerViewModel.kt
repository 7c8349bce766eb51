/*
 * Loads one game publication by id, exposes the result as Compose-observable view state, and
 * forwards the game player's callbacks to tracking, persistence and error-reporting use cases. On
 * creation it starts three independent coroutines: one clears old player state, one loads the
 * publication, and one listens for screen-stuck prompts. A successful load moves the page to Ready
 * with a built game config, and sets the tracker and the state-support flag that later callbacks
 * depend on. Errors sit in `viewState.error` until the UI hands the same instance back to
 * `onErrorConsumed`.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationProgressRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationResultRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaClearGamePlayerStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaFeedbackRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaMarkRecentlyPlayedGamePublicationUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaUpdateGamePlayerStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.AmaliaGameConfigFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.exception.GamesDestinationPlayerExceptionFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportGamesDestinationPlayerExceptionUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportScreenStuckUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaInGameStatusData
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class GamesDestinationPlayerViewModel(
    private val config: GamePlayerConfig,
    private val repository: AmaliaGamesPublicationRepository,
    private val gameConfigFactory: AmaliaGameConfigFactory,
    private val markRecentlyPlayedGameUsecase: AmaliaMarkRecentlyPlayedGamePublicationUsecase,
    private val updateGamePlayerStateUsecase: AmaliaUpdateGamePlayerStateUsecase,
    private val clearGamePlayerStateUsecase: AmaliaClearGamePlayerStateUsecase,
    private val feedbackRequestStateUsecase: AmaliaFeedbackRequestStateUsecase,
    private val gamePublicationResultRepository: AmaliaGamesPublicationResultRepository,
    private val gamePublicationResultConverter: GamePublicationResultConverter,
    private val gamePublicationProgressRepository: AmaliaGamesPublicationProgressRepository,
    private val gamePublicationProgressConverter: GamePublicationProgressConverter,
    private val reportScreenStuckUsecase: ReportScreenStuckUsecase,
    private val trackerFactory: GamesDestinationPlayerTracker.Factory,
    private val reportExceptionUsecase: ReportGamesDestinationPlayerExceptionUsecase,
    private val exceptionFactory: GamesDestinationPlayerExceptionFactory,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * Held in `mutableStateOf` so Compose recomposes on each assignment. Every update replaces the
     * whole value with `copy`, so the fields always change together.
     */
    public var viewState: ViewState by mutableStateOf(ViewState())
        private set

    /**
     * Stays null until a load succeeds, so tracking calls made before that are dropped. `onShare`
     * and `onClose` then return null instead of Unit.
     */
    private var tracker: GamesDestinationPlayerTracker? = null

    /**
     * Copied from the publication only on a successful load. If the load fails it stays false, and
     * start/complete events are not persisted.
     */
    private var isStateSupported = false

    /**
     * Each step launches its own coroutine and none waits for another, so clearing old state and
     * loading the game can overlap.
     */
    init {
        clearOutdatedProgressStates()
        loadGame()
        subscribeReportScreenStuck()
    }

    /**
     * A load already in flight is not cancelled, so with overlapping loads whichever finishes last
     * sets the state and the tracker.
     */
    public fun refresh() {
        loadGame()
    }

    public fun onShare(): Unit? = tracker?.trackOnShare()

    public fun onClose(): Unit? = tracker?.trackOnClose()

    /**
     * Runs on the main dispatcher, the same dispatcher `updateReadyState` uses to assign
     * `tracker`.
     */
    public fun onTrackGamePlayer(event: AmaliaGamePlayerTrackingEvent) {
        viewModelScope.launch(mainDispatcher) {
            tracker?.trackOnPlayerEvent(event)
        }
    }

    /**
     * Both calls run one after the other in a single IO coroutine, so the feedback flag is set
     * only after the mark call returns.
     */
    public fun onGameLoaded() {
        viewModelScope.launch(ioDispatcher) {
            markRecentlyPlayedGameUsecase(config.publicationId)
            feedbackRequestStateUsecase.markAsShouldShow()
        }
    }

    public fun onInGameStarted() {
        // Don't store state for pubs that don't have this feature enabled
        if (!isStateSupported) {
            return
        }
        viewModelScope.launch(ioDispatcher) {
            updateGamePlayerStateUsecase.markAsStarted(config.publicationId)
        }
    }

    public fun onInGameCompleted() {
        // Don't store state for pubs that don't have this feature enabled
        if (!isStateSupported) {
            return
        }
        viewModelScope.launch(ioDispatcher) {
            updateGamePlayerStateUsecase.markAsCompleted(config.publicationId)
        }
    }

    /**
     * Unlike start/complete, results and progress are stored whether or not the publication
     * supports game state.
     */
    public fun onInGameResult(data: AmaliaInGameStatusData) {
        viewModelScope.launch(ioDispatcher) {
            val result = gamePublicationResultConverter.from(config.publicationId, data)
            gamePublicationResultRepository.storeResult(result)
        }
    }

    public fun onInGameProgress(data: AmaliaInGameStatusData) {
        viewModelScope.launch(ioDispatcher) {
            val progress = gamePublicationProgressConverter.from(config.publicationId, data)
            gamePublicationProgressRepository.storeProgress(progress)
        }
    }

    /**
     * Only `AdRewardRejected` reaches the UI: it is reported directly and placed in
     * `viewState.error`. Web view and ad view errors are reported with publication ids attached
     * and are never shown.
     */
    public fun onError(exception: AmaliaGameException) {
        when (exception) {
            AmaliaGameException.GameException.AdRewardRejected -> {
                viewModelScope.launch(ioDispatcher) { reportExceptionUsecase.reportException(exception) }
                viewState = viewState.copy(error = exception)
            }
            is AmaliaGameException.GameWebViewError, is AmaliaGameException.GameAdViewError -> {
                reportGamePlayerError(exception)
            }
        }
    }

    /**
     * Compares against the current error, so consuming a stale error leaves a newer one in place.
     * For example, if a reload failure replaced error A with B, `onErrorConsumed(A)` leaves B.
     */
    public fun onErrorConsumed(exception: Throwable) {
        if (viewState.error == exception) {
            viewState = viewState.copy(error = null)
        }
    }

    /**
     * Yes sends a report. No with `stopAsking` set suppresses future prompts, and plain No only
     * dismisses this one.
     */
    public fun onReportScreenStuck(option: ReportScreenStuckOption) {
        viewModelScope.launch(ioDispatcher) {
            when (option) {
                ReportScreenStuckOption.Yes -> reportScreenStuckUsecase.reportScreenStuck()
                is ReportScreenStuckOption.No -> when {
                    option.stopAsking -> reportScreenStuckUsecase.markStopAskingForReport()
                    else -> reportScreenStuckUsecase.ignoreReport()
                }
            }
        }
    }

    private fun clearOutdatedProgressStates() {
        viewModelScope.launch(ioDispatcher) {
            clearGamePlayerStateUsecase.clearOlderThan()
        }
    }

    /**
     * The error is cleared before fetching so the UI leaves its error display during a retry.
     * `pageState` is not reset to Loading, so a Ready page stays Ready while it refreshes.
     */
    private fun loadGame() {
        viewModelScope.launch(mainDispatcher) {
            viewState = viewState.copy(error = null)
            val result = withContext(ioDispatcher) { repository.getPublication(config.publicationId) }
            when (result) {
                is AmaliaResult.Success -> updateReadyState(result.value)
                is AmaliaResult.Failure -> {
                    // On failure the error is logged and reported, and `pageState` is left as it
                    // was.
                    log("Fetching game publication with id ${config.publicationId} failed: ${result.e}")
                    withContext(ioDispatcher) {
                        reportExceptionUsecase.reportException(result.e)
                    }
                    viewState = viewState.copy(error = result.e)
                }
            }
        }
    }

    /**
     * Runs on the main dispatcher inside `loadGame`. A fresh tracker and config replace any
     * earlier ones on each successful load.
     */
    private fun updateReadyState(publication: GamePublication) {
        tracker = createTracker(publication)
        isStateSupported = publication.isGameStateSupported
        viewState = viewState.copy(
            pageState = ViewState.PageState.Ready(
                showScreenStuckDialog = false,
                isPremiumToolbar = publication.isPremium,
                config = gameConfigFactory.create(publication, config)
            )
        )
    }

    /**
     * Fetches the publication again to attach game, variant and publication ids. If that lookup
     * fails, the player error is not reported at all.
     */
    private fun reportGamePlayerError(exception: AmaliaGameException) {
        viewModelScope.launch(ioDispatcher) {
            val publication = repository.getPublication(config.publicationId)
            when (publication) {
                is AmaliaResult.Success -> {
                    val exceptionData = exceptionFactory.create(
                        gameId = publication.value.gameId,
                        variantId = publication.value.gameVariantId,
                        publicationId = publication.value.publicationId,
                        cause = exception
                    )
                    reportExceptionUsecase.reportException(exceptionData)
                }
                is AmaliaResult.Failure -> Unit
            }
        }
    }

    /**
     * Tracking ids come from `trackingVariables`, not from the publication's top-level id fields.
     */
    private fun createTracker(publication: GamePublication): GamesDestinationPlayerTracker {
        return trackerFactory.create(
            gamePublicationId = publication.trackingVariables.gamePublicationId,
            gameVariantId = publication.trackingVariables.gameVariantId,
            gameId = publication.trackingVariables.gameId
        )
    }

    /**
     * Collects on IO and switches to main for each state write. A value that arrives before the
     * page is Ready is dropped and not applied later.
     */
    private fun subscribeReportScreenStuck() {
        viewModelScope.launch(ioDispatcher) {
            reportScreenStuckUsecase.askForReportScreenStuck.collect {
                withContext(mainDispatcher) {
                    // `showScreenStuckDialog` exists only on Ready, so the update needs that
                    // subtype.
                    val pageState = viewState.pageState as? ViewState.PageState.Ready ?: return@withContext
                    viewState = viewState.copy(pageState = pageState.copy(showScreenStuckDialog = it))
                }
            }
        }
    }

    /**
     * `error` and `pageState` are independent, so an error can be shown over a Ready page.
     */
    public data class ViewState(
        val error: Throwable? = null,
        val pageState: PageState = PageState.Loading
    ) {
        /**
         * Declared on the base class so the UI can read the toolbar style without checking the
         * subtype. Loading always reports false.
         */
        public sealed class PageState(public open val isPremiumToolbar: Boolean) {
            public object Loading : PageState(false)
            public data class Ready(
                val showScreenStuckDialog: Boolean,
                val config: AmaliaGameConfig,
                override val isPremiumToolbar: Boolean
            ) : PageState(isPremiumToolbar)
        }
    }

    /**
     * The user's answer to the screen-stuck prompt, handled in `onReportScreenStuck`.
     */
    public sealed interface ReportScreenStuckOption {
        public object Yes : ReportScreenStuckOption
        public data class No(val stopAsking: Boolean) : ReportScreenStuckOption
    }
}
