/*
 * Holds the state of one overview screen, whose page is named by the assisted urlPath. It loads
 * that page through the use case, maps it to view data and publishes Loading, Success or Error
 * through viewState. It loads the page again on retry, on pull-to-refresh and on each login state
 * change. Taps become one-off navigation events. Load-more requests go through the pagination
 * delegate, and the items it returns are merged into the current Success state. Clicks and screen
 * views are reported to tracking, which reads the last loaded domain page.
 */
package nl.pellatix.edition.overview.presentation.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.foundation.coroutines.asFlow
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.foundation.coroutines.mutableSingleEventFlow
import nl.pellatix.edition.identity.domain.usecase.ObserveLoggedInStateChangeUseCase
import nl.pellatix.edition.navigation.model.ArticleDestination
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.overview.domain.model.OverviewPage
import nl.pellatix.edition.overview.domain.model.OverviewPageTapAction
import nl.pellatix.edition.overview.domain.tracking.OverviewTrackingClick
import nl.pellatix.edition.overview.domain.tracking.OverviewTrackingScope
import nl.pellatix.edition.overview.domain.tracking.OverviewTrackingScreenEvent
import nl.pellatix.edition.overview.domain.tracking.SetOverviewTrackingScopeUseCase
import nl.pellatix.edition.overview.domain.tracking.TrackOverviewClickUseCase
import nl.pellatix.edition.overview.domain.tracking.TrackOverviewScreenEventUseCase
import nl.pellatix.edition.overview.domain.usecase.GetOverviewPageUseCase
import nl.pellatix.edition.overview.presentation.blocks.listitem.loadmore.OverviewArchivePaginationDelegate
import nl.pellatix.edition.overview.presentation.blocks.listitem.loadmore.OverviewLoadMoreState
import nl.pellatix.edition.overview.presentation.model.OverviewViewDataMapper
import nl.pellatix.ui.utils.toViewData

/**
 * urlPath is not injected from the graph but passed to Factory.create. loadMore and the other
 * delegate members are forwarded to archivePaginationDelegate through Kotlin interface delegation.
 */
@HiltViewModel(assistedFactory = OverviewViewModel.Factory::class)
class OverviewViewModel @AssistedInject constructor(
    @Assisted private val urlPath: String,
    private val getOverviewPageUseCase: GetOverviewPageUseCase,
    private val observeLoggedInStateChangeUseCase: ObserveLoggedInStateChangeUseCase,
    private val overviewViewDataMapper: OverviewViewDataMapper,
    private val overviewViewStateMapper: OverviewViewStateMapper,
    private val setOverviewTrackingScope: SetOverviewTrackingScopeUseCase,
    private val trackOverviewClick: TrackOverviewClickUseCase,
    private val trackOverviewScreenEvent: TrackOverviewScreenEventUseCase,
    private val archivePaginationDelegate: OverviewArchivePaginationDelegate,
) : ViewModel(), OverviewArchivePaginationDelegate by archivePaginationDelegate {

    /**
     * Set only on a successful fetch and never cleared, so after a failed reload it still holds
     * the previous page; it is read only to build the tracking scope.
     */
    private var overviewPage: OverviewPage? = null

    /**
     * Starts as Loading, so the screen shows a loading state before the fetch launched from init
     * finishes.
     */
    private val _viewState = MutableStateFlow<OverviewViewState>(OverviewViewState.Loading())
    val viewState = _viewState.asStateFlow()

    private val _navigateEvent = mutableSingleEventFlow<NavigationEvent>()
    val navigateEvent = _navigateEvent.asFlow()

    /**
     * Each emission asks for one more page of items; it is fired from loadMoreListItems.
     */
    private val loadMoreTrigger = mutableSingleEventFlow<Unit>()

    // Pagination only runs once the page content has loaded successfully
    val loadMoreState = loadMoreTrigger
        .filter { viewState.value is OverviewViewState.Success }
        .flatMapLatest { loadMore(viewState.value as OverviewViewState.Success) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = OverviewLoadMoreState.Idle,
        )

    /**
     * Skipping Idle keeps the initial value of loadMoreState from touching the view state. update
     * makes merging the new items into the current state one atomic read-modify-write. This
     * collector is also the first subscriber, which starts the lazily shared loadMoreState.
     */
    private fun observeLoadMoreStateChanges() {
        launch {
            loadMoreState
                .filterNot { it is OverviewLoadMoreState.Idle }
                .collect { itemsState ->
                    _viewState.update { overviewViewState ->
                        overviewViewStateMapper.addPaginatedItems(
                            current = overviewViewState,
                            loadMoreState = itemsState,
                        )
                    }
                }
        }
    }

    /**
     * Turns each tap action into one navigation event; the Unknown and None actions emit nothing.
     */
    fun onTapAction(action: OverviewPageTapAction) {
        when (action) {
            is OverviewPageTapAction.Overview -> NavigationEvent.Route.Overview(action.encodedUrlPath, action.title)
                .let(_navigateEvent::tryEmit)

            is OverviewPageTapAction.Article -> ArticleDestination.Default(action.id)
                .let(NavigationEvent.Route::Articles)
                .let(_navigateEvent::tryEmit)

            is OverviewPageTapAction.Audio -> action.id
                .let(NavigationEvent.Router::Podcast)
                .let(_navigateEvent::tryEmit)

            is OverviewPageTapAction.Url -> action.url
                .let(NavigationEvent::Deeplink)
                .let(_navigateEvent::tryEmit)

            // An unknown action is only logged as a warning, and only when a logger is set;
            // otherwise it is silently ignored.
            OverviewPageTapAction.Unknown -> Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(
                    logger,
                    null,
                    "Trying to navigate to unknown tap action type",
                    null,
                    TolbaakenLogLevel.Warn,
                )
            }

            OverviewPageTapAction.None -> Unit
        }
    }

    /**
     * Each emission of the login state change flow reloads the page, so the content follows the
     * user's login state.
     */
    private fun observeUserLoginState() = launch {
        observeLoggedInStateChangeUseCase()
            .collect { fetchOverviewPage() }
    }

    fun onRetryClick() = fetchOverviewPage()

    /**
     * Unlike retry, a pull-to-refresh that fails keeps the last Success inside the Error state, so
     * its content can still be shown.
     */
    fun onPullRefresh() = fetchOverviewPage(isPullToRefresh = true)

    fun onInteraction(interaction: OverviewPageInteraction) {
        when (interaction) {
            is OverviewPageInteraction.Footer -> handleFooterInteraction(interaction)
            is OverviewPageInteraction.Header -> onTapAction(interaction.tapAction)
            is OverviewPageInteraction.Tap -> {
                // Tracking runs in its own coroutine, while navigation for the tapped block is
                // handled straight away.
                launch { trackOverviewClick(OverviewTrackingClick.Block(interaction.data)) }
                onTapAction(interaction.data.tapAction)
            }

            is OverviewPageInteraction.Link -> _navigateEvent.tryEmit(NavigationEvent.Deeplink(interaction.url))
            is OverviewPageInteraction.LoadMore -> {
                loadMoreListItems()
                launch { trackOverviewClick(OverviewTrackingClick.LoadMore) }
            }
        }
    }

    private fun handleFooterInteraction(interaction: OverviewPageInteraction.Footer) {
        launch { trackOverviewClick(OverviewTrackingClick.Footer(interaction.data)) }
        onTapAction(interaction.data.tapAction)
    }

    /**
     * A successful reload replaces the whole Success state with freshly mapped data, so items
     * appended by pagination are dropped.
     */
    private fun fetchOverviewPage(
        isPullToRefresh: Boolean = false,
    ) {
        // Read before Loading is emitted; read inside the coroutine, it would already be Loading.
        // For example: Success is shown, a pull refresh fails, and Error carries that Success. A
        // failed retry carries null instead.
        val latestValidSuccessState = viewState.value as? OverviewViewState.Success
        launch {
            _viewState.emit(OverviewViewState.Loading(isPullToRefresh))

            when (val result = getOverviewPageUseCase(id = urlPath)) {
                is ResultOf.Success -> {
                    // Stored before Success is emitted, so trackScreenInfoEvent sees the page when
                    // it reads a Success state.
                    overviewPage = result.value
                    _viewState.emit(
                        OverviewViewState.Success(
                            overviewViewDataMapper.map(result.value),
                        ),
                    )
                }

                is ResultOf.Error -> _viewState.emit(
                    OverviewViewState.Error(
                        errorViewData = result.error.toViewData(),
                        lastValidState = when {
                            isPullToRefresh -> latestValidSuccessState
                            else -> null
                        },
                    ),
                )
            }
        }
    }

    /**
     * Only triggers the load. The filter on loadMoreState drops the request unless viewState is
     * Success at that moment, and flatMapLatest cancels a load that is still running.
     */
    private fun loadMoreListItems() {
        launch { loadMoreTrigger.tryEmit(Unit) }
    }

    /**
     * Nothing is tracked while loading. In Error and Success, the scope is set before the view
     * event inside the same coroutine, so the event is recorded under that scope. For Success, the
     * page scope is set only if a domain page has been stored.
     */
    fun trackScreenInfoEvent(pageViewId: String) {
        when (viewState.value) {
            is OverviewViewState.Loading -> Unit
            is OverviewViewState.Error -> launch {
                setOverviewTrackingScope(OverviewTrackingScope.Error)
                trackOverviewScreenEvent(OverviewTrackingScreenEvent.View(pageViewId))
            }

            is OverviewViewState.Success -> launch {
                overviewPage?.let { page ->
                    setOverviewTrackingScope(
                        scope = OverviewTrackingScope.Page(
                            overviewPage = page,
                            urlPath = urlPath,
                        ),
                    )
                }
                trackOverviewScreenEvent(OverviewTrackingScreenEvent.View(pageViewId))
            }
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(urlPath: String): OverviewViewModel
    }

    /**
     * The login observer starts first, then the first fetch, then the load-more collector that
     * starts pagination sharing.
     */
    init {
        observeUserLoginState()
        fetchOverviewPage()
        observeLoadMoreStateChanges()
    }
}
