/*
 * Loads a home or section feed and exposes it to Compose as feed, refresh, load-more and
 * update-required state, alongside paywall state, navigation events, ad slot config and temptation
 * positions. In init, every login state from the collected flow calls verifyPayWall, which fetches
 * the home paywall state and starts a feed load. A successful load is mapped to view data and
 * stored both as lastValidState and as the visible state. A failure is shown as an error that
 * still carries lastValidState, and more() appends further pages onto that same lastValidState.
 * Teaser and toolbar clicks become NavigationEvents on a single-event flow, and several of them
 * also arm a one-time refresh for when the user comes back.
 */
package nl.pellatix.edition.viewmodel.feed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.q42.tolbaaken.Tolbaaken
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import nl.pellatix.common.ui.ViewError
import nl.pellatix.domain.NetworkApiException
import nl.pellatix.domain.base.Result
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.GeneralDomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.eom.archive.isUpdateRequiredError
import nl.pellatix.edition.component.toolbar.mapper.ToolbarProfileActionMapper
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.domaindata.readhistory.domain.IncrementHistoryReadCountUseCase
import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.component.model.SectionNavigation
import nl.pellatix.edition.feed.domain.model.HomeFeedModel
import nl.pellatix.edition.feed.domain.model.HomeSectionFeedModel
import nl.pellatix.edition.feed.mapper.HomeFeedViewDataMapper
import nl.pellatix.edition.feed.tracking.FeedTrackingDelegate
import nl.pellatix.edition.feed.ui.FeedMoreButtonState
import nl.pellatix.edition.feed.ui.FeedState
import nl.pellatix.edition.feed.ui.FeedStateHolder
import nl.pellatix.edition.feed.ui.appendResponse
import nl.pellatix.edition.feed.ui.view.teasers.FeedAdvertisementRefreshState
import nl.pellatix.edition.foundation.coroutines.Coroutines
import nl.pellatix.edition.foundation.coroutines.asFlow
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.foundation.coroutines.mutableSingleEventFlow
import nl.pellatix.edition.identity.domain.usecase.GetUserIdUseCase
import nl.pellatix.edition.identity.domain.usecase.ObserveIsLoggedInStateUseCase
import nl.pellatix.edition.navigation.model.ArticleDestination
import nl.pellatix.edition.navigation.model.GameOverlay
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.teasers.domain.model.teasers.element.GameId
import nl.pellatix.edition.temptation.BaseTemptation
import nl.pellatix.edition.temptation.data.TemptationPosition
import nl.pellatix.edition.temptation.data.TemptationRequestScopeConfig
import nl.pellatix.edition.temptation.domain.model.PayWallConfiguration
import nl.pellatix.edition.temptation.domain.model.PayWallState
import nl.pellatix.edition.temptation.presentation.PayWallContentDelegate
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataString
import nl.pellatix.ui.utils.toViewData

@HiltViewModel(assistedFactory = FeedViewModel.Factory::class)
internal class FeedViewModel @AssistedInject constructor(
    private val payWallDelegate: PayWallContentDelegate,
    private val incrementHistoryReadCountUseCase: IncrementHistoryReadCountUseCase,
    private val trackingDelegate: FeedTrackingDelegate,
    @Assisted private val feedSetupDelegate: FeedSetupDelegate,
    observeIsLoggedInStateUseCase: ObserveIsLoggedInStateUseCase,
    private val toolbarProfileActionMapper: ToolbarProfileActionMapper,
    private val homeFeedViewDataMapper: HomeFeedViewDataMapper,
    savedStateHandle: SavedStateHandle,
    private val baseTemptation: BaseTemptation,
    private val getUserIdUseCase: GetUserIdUseCase,
) : ViewModel(), FeedStateHolder,
    PayWallContentDelegate by payWallDelegate,
    FeedTrackingDelegate by trackingDelegate,
    FeedSetupDelegate by feedSetupDelegate {

    /**
     * Set by planAdRefreshOnReturning and cleared by refreshOnStartIfNeeded, so leaving the feed
     * through a teaser leads to exactly one refresh on the next start.
     */
    private var isFeedResumed = false

    /**
     * Holds the last successful state; getFeed writes it, error states carry it so old content can
     * stay visible, and more() appends new pages onto it.
     */
    override var lastValidState: FeedState.Success? = null
    private val title: String? = savedStateHandle.get<String>("feedTitle")
    private val titleRes: Int? = feedSetupDelegate.provideTitleRes()
    /**
     * A title from saved state takes priority over the resource title: a saved "feedTitle" of
     * "Sport" gives RawString("Sport") even when titleRes is set, and with neither present the
     * title is null.
     */
    private val titleViewDataString: ViewDataString? = when {
        title != null -> RawString(title)
        titleRes != null -> ResourceString(titleRes)
        else -> null
    }
    override val state: MutableState<FeedState> = mutableStateOf(FeedState.Initial)
    override val moreButtonState = mutableStateOf<FeedMoreButtonState>(FeedMoreButtonState.Initial)
    override val isRefreshing: MutableState<Boolean> = mutableStateOf(false)
    override val updateRequiredState = mutableStateOf(false)
    override val forceHideHeaders: MutableState<Boolean> = mutableStateOf(feedSetupDelegate.shouldHideHeaders())

    /**
     * The older Fragment host's (FeedFragment) error state: UpdateRequired while updateRequiredState is set.
     */
    val generalErrorState: State<ViewError.GeneralViewError?> = derivedStateOf {
        // Recomputed whenever updateRequiredState changes; it is null until getHomeFeedDomainError
        // sees an update-required HTTP error.
        ViewError.GeneralViewError.UpdateRequired.takeIf { updateRequiredState.value }
    }

    private val _temptationPositions = MutableLiveData<TemptationPosition>()
    /**
     * Only loadOnCreateView posts here, and only when the fetch succeeds.
     */
    val temptationPositionsLiveData: LiveData<TemptationPosition> = _temptationPositions

    /**
     * Has no backing field, so getUserIdUseCase runs again on every read.
     */
    val userId: String
        get() = getUserIdUseCase()

    private val _navigationEvent = mutableSingleEventFlow<NavigationEvent>()
    val navigateEvent: Flow<NavigationEvent> = _navigationEvent.asFlow()

    /**
     * With replay 1 a late collector still receives the latest slot config, and DROP_OLDEST means
     * emit never suspends; a newer config replaces the replayed one.
     */
    val advertisementsSlotConfigFlow = MutableSharedFlow<Map<String, String>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    private val _paywallState = MutableStateFlow<PayWallState>(PayWallState.None)
    val payWallState: StateFlow<PayWallState> = _paywallState.asStateFlow()
    /**
     * Counts verifyPayWall calls so that only the most recent call publishes its paywall result.
     */
    private val payWallRequest = AtomicInteger(0)
    private val isLoggedInFlow = observeIsLoggedInStateUseCase()

    /**
     * Maps each login state to toolbar profile data through the mapper.
     */
    val toolbarProfile = isLoggedInFlow.map(toolbarProfileActionMapper::invoke)

    @AssistedFactory
    interface Factory {
        fun create(feedSetupDelegate: FeedSetupDelegate): FeedViewModel
    }

    init {
        // The tracking scope is set before the collector below can start a load.
        setTrackingScope(feedSetupDelegate.provideTrackingName(), title)

        launch {
            // Each login state re-checks the paywall, which also reloads the feed with the new
            // login state.
            isLoggedInFlow.collect {
                verifyPayWall()
            }
        }
    }

    /**
     * Expects a JSON object of slot names to objects and passes on each value as its JSON text,
     * e.g. {"top":{"size":"m"}} gives "top" -> "{\"size\":\"m\"}". A null config does nothing, and
     * malformed JSON is only logged, so the previously replayed config stays in place.
     */
    private fun extractAdSlotConfig(feedSectionResponse: HomeSectionFeedModel) {
        feedSectionResponse.advertisementConfigJson?.let { adSlotConfigJsonString ->
            val mapSerializer = MapSerializer(String.serializer(), JsonObject.serializer())
            try {
                // Each slot's config is passed on as its raw JSON text
                val slotConfig = Json.decodeFromString(mapSerializer, adSlotConfigJsonString)
                    .mapValues { it.value.toString() }
                // The emission runs in its own coroutine because this function is not suspending.
                CoroutineScope(Coroutines.mainImmediate).launch {
                    advertisementsSlotConfigFlow.emit(slotConfig)
                }
            } catch (exception: SerializationException) {
                Tolbaaken.e(
                    message = "Ad Slot Config - Expecting well formed json : ${exception.message}",
                )
            }
        }
    }

    /**
     * Besides choosing the error, this sets updateRequiredState for update-required HTTP errors,
     * and that flag drives generalErrorState. Timeouts become NoConnection, and any other
     * exception logs its cause, if it has one, and becomes Other.
     */
    private fun getHomeFeedDomainError(exception: Exception): DomainError = when (exception) {
        is NetworkApiException.NetworkApiHttpException -> {
            if (exception.isUpdateRequiredError()) {
                updateRequiredState.value = true
                GeneralDomainError.UpdateRequired
            } else {
                GeneralDomainError.Other
            }
        }

        is NetworkApiException.TimeoutException -> GeneralDomainError.NoConnection
        else -> {
            exception.cause?.let { throwable ->
                Tolbaaken.e(throwable = throwable, message = "Error while converting data")
            }
            GeneralDomainError.Other
        }
    }

    /**
     * Starts its own coroutine and returns at once, so callers do not wait for the load to finish.
     */
    private fun getFeed(shouldScrollToTheTop: Boolean) {
        launch {
            // Resolves to the no-argument getFeed overload, which returns a ResultOf of the feed
            // model.
            val homeFeed = getFeed()

            if (homeFeed is ResultOf.Success) {
                val response: HomeFeedModel = homeFeed.value

                if (response is HomeSectionFeedModel) {
                    // Only section feeds carry an ad configuration.
                    extractAdSlotConfig(response)
                }

                val viewData = homeFeedViewDataMapper.invoke(response, titleViewDataString)
                // Both get the same view data, so a later error or page append builds on what is
                // now on screen.
                lastValidState = FeedState.Success(viewData, shouldScrollToTheTop)
                state.value = FeedState.Success(viewData, shouldScrollToTheTop)
            }

            if (homeFeed is ResultOf.Error) {
                val error = getHomeFeedDomainError(homeFeed.error)
                // The previous success goes along with the error, or null if nothing has loaded
                // yet.
                state.value = FeedState.Error(
                    error.toViewData(),
                    lastValidState,
                )
            }

            // Reached after either outcome, and ends the spinner that refresh started.
            isRefreshing.value = false
        }
    }

    override fun verifyPayWall(shouldScrollToTheTop: Boolean) {
        // The increment happens before the coroutine starts. If calls 1 and 2 overlap and call 1
        // finishes last, request 1 no longer equals the counter value 2, so call 1's paywall state
        // is dropped. The feed load still runs for both calls.
        val request = payWallRequest.incrementAndGet()
        launch {
            val payWallState = getPayWallState(PayWallConfiguration.Home)
            // Only starts the feed load, so the paywall state below is published without waiting
            // for the feed.
            getFeed(shouldScrollToTheTop = shouldScrollToTheTop)
            if (request == payWallRequest.get()) _paywallState.value = payWallState
        }
    }

    override fun more(startPosition: Int) {
        // The Loading state covers only the button; the feed state stays as it is while the page
        // loads.
        moreButtonState.value = FeedMoreButtonState.Loading

        launch {
            val homeFeed = getFeed(startPosition)

            if (homeFeed is ResultOf.Success) {
                val model = homeFeed.value
                val viewData = homeFeedViewDataMapper.invoke(model, titleViewDataString)

                moreButtonState.value = FeedMoreButtonState.Initial

                // A page is appended only when an earlier success exists. Otherwise the page is
                // dropped, although the button has already gone back to Initial. scrollToTop is
                // false so the list does not jump.
                lastValidState?.result?.appendResponse(viewData)?.let {
                    lastValidState = FeedState.Success(it, false)
                    state.value = FeedState.Success(it, false)
                }
            }

            if (homeFeed is ResultOf.Error) {

                val error = homeFeed.error
                // The start position is kept with the error so that a retry can ask for the same
                // page.
                moreButtonState.value = FeedMoreButtonState.Error(
                    error = getHomeFeedDomainError(error).toViewData(),
                    startPosition = startPosition,
                )
                // Logged on top of whatever getHomeFeedDomainError already logged for other
                // exception types.
                error.cause?.let { throwable ->
                    Tolbaaken.e(
                        message = "Bff Home Feed |  More Button Error | $throwable",
                        throwable = throwable,
                    )
                }
            }
        }
    }

    override fun refresh(shouldScrollToTheTop: Boolean) {
        // verifyPayWall, through getFeed, clears this flag again once the load has returned.
        isRefreshing.value = true
        verifyPayWall(shouldScrollToTheTop = shouldScrollToTheTop)
    }

    fun trackScreenView(pageViewId: String) {
        trackFeedScreenView(pageViewId)
    }

    /**
     * Back and Close both lead to NavigationEvent.Action.Back, None only logs and emits nothing,
     * and Search is tracked before its route is emitted.
     */
    fun onToolbarNavigationClick(toolbarNavigation: ToolbarViewData.ToolbarNavigation) {
        launch {
            when (toolbarNavigation) {
                ToolbarViewData.ToolbarNavigation.Back -> NavigationEvent.Action.Back
                ToolbarViewData.ToolbarNavigation.Close -> NavigationEvent.Action.Back
                ToolbarViewData.ToolbarNavigation.None -> {
                    Tolbaaken.e(
                        message = "onToolbarNavigationClick $toolbarNavigation is not implemented",
                    )
                    null
                }

                ToolbarViewData.ToolbarNavigation.Search -> {
                    onSearchButtonClick()
                    NavigationEvent.Route.Search()
                }
            }?.let(_navigationEvent::tryEmit)
        }
    }

    /**
     * Each branch yields a NavigationEvent or null, and only non-null results are emitted.
     * Branches that leave the feed call planAdRefreshOnReturning so that the feed and its ads
     * refresh when the user comes back.
     */
    internal fun onInteraction(interaction: TeaserInteraction) {
        launch {
            when (interaction) {
                is TeaserInteraction.ArticleClick -> {
                    onTeaserClick(interaction.trackingData)
                    planAdRefreshOnReturning()
                    NavigationEvent.Route.Articles(
                        ArticleDestination.Default(articleId = interaction.articleId),
                    )
                }

                is TeaserInteraction.DossierClick -> {
                    onTeaserClick(interaction.trackingData)
                    increaseHistoryReadCount(interaction.readHistoryKey)
                    planAdRefreshOnReturning()
                    NavigationEvent.Router.Dossier(url = interaction.url)
                }

                is TeaserInteraction.FeedClick -> {
                    when (val navigation = interaction.navigation) {
                        is SectionNavigation.Overview -> {
                            // The whole path is URL-encoded, so "news/local" becomes
                            // "news%2Flocal".
                            val encodedPath = URLEncoder.encode(
                                navigation.urlPath,
                                StandardCharsets.UTF_8.toString(),
                            )
                            NavigationEvent.Route.Overview(encodedPath, interaction.title)
                        }

                        // Sections with no navigation emit nothing.
                        SectionNavigation.None -> null
                        is SectionNavigation.Feed -> {
                            NavigationEvent.Route.FeedSection(
                                navigation.id,
                                interaction.title,
                            )
                        }
                    }
                }

                is TeaserInteraction.GameClick -> {
                    onTeaserClick(interaction.trackingData)
                    increaseHistoryReadCount(interaction.readHistoryKey)
                    planAdRefreshOnReturning()
                    // A null gameId and a gameId without an overlay (see getGameOverlay) both log
                    // the same message and emit nothing.
                    interaction.gameId
                        ?.getGameOverlay()
                        ?.let(NavigationEvent.Router::Game)
                        ?: run {
                            Tolbaaken.e(
                                message = "onTeaserInteraction Game Click without gameId",
                            )
                            null
                        }
                }

                is TeaserInteraction.ListClick -> {
                    planAdRefreshOnReturning()
                    NavigationEvent.Route.FeedList(listPath = interaction.listId, title = interaction.title)
                }

                is TeaserInteraction.LoadMoreList -> {
                    // Loads the next page in place through more() and does not navigate.
                    onMoreButtonClick(interaction.trackingData)
                    more(interaction.startPosition)
                    null
                }

                is TeaserInteraction.PodcastClick -> {
                    planAdRefreshOnReturning()
                    NavigationEvent.Router.Podcast(id = interaction.podcastId)
                }

                is TeaserInteraction.UrlClick -> {
                    onTeaserClick(interaction.trackingData)
                    increaseHistoryReadCount(interaction.readHistoryKey)
                    planAdRefreshOnReturning()
                    NavigationEvent.Url(url = interaction.url)
                }
            }?.let(_navigationEvent::tryEmit)
        }
    }

    /**
     * The older Fragment host's load: the home temptation positions for the user (the feed itself
     * loads on init); a failed fetch posts nothing.
     */
    suspend fun loadOnCreateView() {
        // The result is of the Result type, not ResultOf like the feed calls.
        val result = baseTemptation.fetchTemptationPositions(userId, TemptationRequestScopeConfig.Home)
        if (result is Result.Success) {
            _temptationPositions.value = result.value
        }
    }

    /**
     * The older Fragment host's start: refreshes once after planAdRefreshOnReturning left the feed.
     */
    fun refreshOnStartIfNeeded() {
        // The flag is consumed before refreshing, so repeated starts refresh only once per
        // departure.
        if (isFeedResumed) {
            isFeedResumed = false
            refresh(shouldScrollToTheTop = false)
        }
    }

    internal fun planAdRefreshOnReturning() {
        isFeedResumed = true
        // This trigger lives on a shared object, not on this view model, so any code that reads it
        // sees the request.
        FeedAdvertisementRefreshState.clearAdvertisementsTrigger = true
    }

    private fun increaseHistoryReadCount(readHistoryKey: String?) {
        // A null key skips the update, and the increment runs in its own coroutine, so navigation
        // does not wait for it.
        readHistoryKey?.let {
            launch {
                incrementHistoryReadCountUseCase(it)
            }
        }
    }

    /**
     * A Default id with a publicationId gives GamePublication, and without one GameDetails. A
     * Legacy id prefers gameId, then genreId, and gives null when both are missing. Any other
     * subtype gives null.
     */
    internal fun GameId.getGameOverlay(): GameOverlay? = when (this) {
        is GameId.Default -> {
            publicationId?.let { GameOverlay.GamePublication(gameId, it) }
                ?: GameOverlay.GameDetails(gameId)
        }

        is GameId.Legacy -> {
            gameId?.let { GameOverlay.LegacyGame(it) } ?: genreId?.let { GameOverlay.LegacyGenre(it) }
        }

        else -> null
    }
}
