/*
 * Drives the digital paper screen by turning the shared edition papers state into a screen view
 * state and teaser taps into navigation events. Each papers state is mapped in order: Loading and
 * Error pass straight through, while Content loads the selected paper through the use case and
 * maps it to view data. Navigation goes out on a shared flow that the screen collects. Push banner
 * visibility comes from its own use case, and dismissing the banner goes through another. The
 * initial load starts from init, so viewState leaves Loading without any call from the screen.
 */
package nl.pellatix.edition.feature.edition.digital

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.q42.tolbaaken.Tolbaaken
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import nl.pellatix.domain.base.GeneralDomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domaindata.edition.domain.usecase.DismissPushBannerUseCase
import nl.pellatix.edition.domaindata.edition.domain.usecase.GetDigitalPaperUseCase
import nl.pellatix.edition.domaindata.edition.domain.usecase.ShouldShowPushBannerUseCase
import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.edition.digital.mapper.DigitalPaperViewDataMapper
import nl.pellatix.edition.feature.edition.digital.model.DigitalPaperScreenViewState
import nl.pellatix.edition.feature.edition.header.pushbanner.EditionPushBannerViewData
import nl.pellatix.edition.feature.edition.header.pushbanner.EditionPushBannerViewDataMapper
import nl.pellatix.edition.feature.edition.shared.EditionPapersDelegate
import nl.pellatix.edition.feature.edition.shared.EditionPapersDelegateImpl
import nl.pellatix.edition.feature.edition.shared.EditionPapersState
import nl.pellatix.edition.feature.edition.tracking.EditionDigitalPaperTrackingDelegate
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.navigation.model.ArticleDestination
import nl.pellatix.edition.navigation.model.ArticleSource
import nl.pellatix.edition.navigation.model.GameOverlay
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.teasers.domain.model.teasers.element.GameId

/**
 * Both interfaces are implemented by forwarding to the injected instances, which is where
 * editionPapersState, onDigitalPaperLoaded and onTeaserClick used below come from.
 */
@HiltViewModel
internal class EditionDigitalPaperViewModel @Inject constructor(
    private val digitalPaperUseCase: GetDigitalPaperUseCase,
    private val digitalPaperViewDataMapper: DigitalPaperViewDataMapper,
    private val dismissPushBannerUseCase: DismissPushBannerUseCase,
    private val pushBannerViewDataMapper: EditionPushBannerViewDataMapper,
    trackingDelegate: EditionDigitalPaperTrackingDelegate,
    shouldShowPushBannerUseCase: ShouldShowPushBannerUseCase,
    editionPapersDelegate: EditionPapersDelegateImpl,
) : ViewModel(),
    EditionPapersDelegate by editionPapersDelegate,
    EditionDigitalPaperTrackingDelegate by trackingDelegate {

    /**
     * With no replay or buffer, emit suspends until current collectors take the event, and an
     * event emitted while nothing collects is lost.
     */
    private val _navigationEvent = MutableSharedFlow<NavigationEvent>()
    val navigateEvent: SharedFlow<NavigationEvent> = _navigationEvent.asSharedFlow()

    /**
     * Collection starts as soon as the view model is built, and the value stays false until the
     * use case first emits, so the banner is hidden until then.
     */
    val shouldShowPushBannerState: StateFlow<Boolean> =
        shouldShowPushBannerUseCase()
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Starts at Loading, so the screen shows loading before the first papers state arrives.
     */
    val viewState = MutableStateFlow<DigitalPaperScreenViewState>(DigitalPaperScreenViewState.Loading)

    /**
     * The mapper is invoked again on every read, and no result is cached.
     */
    val pushBannerViewData: EditionPushBannerViewData
        get() = pushBannerViewDataMapper.invoke()

    init {
        fetchDigitalPaper()
    }

    /**
     * Emits Loading first, then rebuilds the view state for every papers state the delegate emits.
     */
    internal fun fetchDigitalPaper() {
        launch {
            viewState.emit(DigitalPaperScreenViewState.Loading)
            editionPapersState.collect {
                val newState = when (it) {
                    is EditionPapersState.Error -> DigitalPaperScreenViewState.Error(GeneralDomainError.Other)
                    is EditionPapersState.Content -> {
                        // An empty list has no paper to load and shows the error. Each new
                        // Content state fetches the paper again, so changing the selection reloads.
                        val paper = it.papers.getOrNull(it.selectedIndex)
                            ?: return@collect viewState.emit(DigitalPaperScreenViewState.Error(GeneralDomainError.Other))
                        // The call suspends inside collect, so the next papers state waits until
                        // this one finishes. For example, selectedIndex 1 with three papers loads
                        // the second paper's digitalPaperId, while selectedIndex 3 gives null and
                        // shows the error above.
                        when (val digitalPaperResult = digitalPaperUseCase(paper.digitalPaperId)) {
                            is ResultOf.Success -> {
                                val data = digitalPaperViewDataMapper(digitalPaperResult.value)
                                // Tracking runs only for a successful load and before the Success
                                // state is emitted.
                                onDigitalPaperLoaded(data)
                                DigitalPaperScreenViewState.Success(data)
                            }
                            is ResultOf.Error -> DigitalPaperScreenViewState.Error(digitalPaperResult.error)
                        }
                    }
                    is EditionPapersState.Loading -> DigitalPaperScreenViewState.Loading
                }
                // Error and Loading cases reach this emit, and so does a Content case whose paper
                // lookup succeeded.
                viewState.emit(newState)
            }
        }
    }

    /**
     * Work runs in a coroutine because emitting navigation events suspends.
     */
    internal fun onEditionInteraction(interaction: TeaserInteraction) {
        launch {
            when (interaction) {
                is TeaserInteraction.ArticleClick -> {
                    onTeaserClick(interaction.trackingData)
                    _navigationEvent.emit(
                        NavigationEvent.Route.Articles(
                            ArticleDestination.Default(
                                interaction.articleId,
                                ArticleSource.DIGITAL_PAPER,
                            ),
                        ),
                    )
                }
                is TeaserInteraction.DossierClick -> {
                    onTeaserClick(interaction.trackingData)
                    _navigationEvent.emit(NavigationEvent.Router.Dossier(interaction.url))
                }
                is TeaserInteraction.GameClick -> {
                    onTeaserClick(interaction.trackingData)
                    // If gameId is null or getGameOverlay returns null, nothing is emitted and an
                    // error is logged. The teaser click is still tracked.
                    interaction.gameId?.let(::getGameOverlay)?.let { overlay ->
                        _navigationEvent.emit(NavigationEvent.Router.Game(overlay))
                    } ?: Tolbaaken.error("onTeaserInteraction Game Click without gameId")
                }
                is TeaserInteraction.ListClick -> {
                    // Unlike most clicks, list and podcast clicks emit navigation without calling
                    // onTeaserClick.
                    _navigationEvent.emit(
                        NavigationEvent.Route.FeedList(interaction.listId, interaction.title),
                    )
                }
                is TeaserInteraction.PodcastClick -> {
                    _navigationEvent.emit(NavigationEvent.Router.Podcast(interaction.podcastId))
                }
                is TeaserInteraction.UrlClick -> {
                    onTeaserClick(interaction.trackingData)
                    _navigationEvent.emit(NavigationEvent.Url(interaction.url))
                }
                is TeaserInteraction.FeedClick -> {
                    // No action for this interaction
                }
                is TeaserInteraction.LoadMoreList -> {
                    // No action for this interaction
                }
            }
        }
    }

    /**
     * Default ids map to GamePublication when publicationId is present and to GameDetails
     * otherwise. Legacy ids prefer gameId over genreId and give null when both are null. Any other
     * subtype also gives null.
     */
    fun getGameOverlay(id: GameId): GameOverlay? = when (id) {
        is GameId.Default -> {
            id.publicationId?.let {
                GameOverlay.GamePublication(
                    gameId = id.gameId,
                    publicationId = it,
                )
            } ?: GameOverlay.GameDetails(gameId = id.gameId)
        }
        is GameId.Legacy -> {
            id.gameId?.let { GameOverlay.LegacyGame(it) } ?: id.genreId?.let {
                GameOverlay.LegacyGenre(it)
            }
        }
        else -> null
    }

    /**
     * Navigation and dismissal run in separate coroutines, so which one finishes first is not
     * fixed.
     */
    fun onPushSettingsOpen() {
        launch { _navigationEvent.emit(NavigationEvent.Route.PushSettings) }
        dismissPushInfoMessage()
    }

    /**
     * The dismissal use case runs in its own coroutine, and its result is not used here.
     */
    fun dismissPushInfoMessage() {
        launch { dismissPushBannerUseCase() }
    }
}
