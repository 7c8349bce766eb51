/*
 * Holds the explore screen's state for five lists and fills each one through its own coroutine.
 * Construction seeds a map keyed by list class, then init sets the recently played placeholders
 * and calls loadAll. Each loader fetches on ioDispatcher and passes the result to handleResult on
 * mainDispatcher, which either puts a Ready state under that list's key or reports the failure and
 * sets error. The UI clears a shown error through onErrorConsumed. Click tracking hands the
 * current list states to the tracking reducer.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItems
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaNewsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetRecentlyPlayedGamesUsecase
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.NewsItemClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.GamesDestinationHomeInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.TrackingListType
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import kotlin.math.min
import kotlin.reflect.KClass

@Suppress("LongParameterList", "TooManyFunctions")
internal class ExploreViewModel(
    private val recentlyPlayedItemsUsecase: AmaliaGetRecentlyPlayedGamesUsecase,
    private val newsRepository: AmaliaNewsRepository,
    private val destinationRepository: AmaliaGamesDestinationRepository,
    private val tracking: GamesDestinationHomeInteractionTrackingReducer,
    private val gamesReporting: AmaliaGamesDestinationReporting,
    private val ioDispatcher: CoroutineDispatcher,
    private val module: AmaliaDestinationGamesModule,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Each list is keyed by its own class, so a loader replaces exactly one entry. Recently played
     * starts as Idle because its placeholder count is only known after the count query.
     */
    var viewState by mutableStateOf(
        ExploreViewState(
            lists = persistentMapOf(
                HomeListState.Explore.RecentlyPlayed::class to HomeListState.Explore.RecentlyPlayed.Idle,
                HomeListState.Explore.Featured::class to HomeListState.Explore.Featured.Loading,
                HomeListState.Explore.News::class to HomeListState.Explore.News.Loading,
                HomeListState.Explore.Bundles::class to HomeListState.Explore.Bundles.Loading,
                HomeListState.Explore.Playlists::class to HomeListState.Explore.Playlists.Loading,
            ),
        ),
    )

    init {
        // This is launched before loadAll so the placeholder count can be set while the lists
        // load.
        initRecentlyPlayedLoadingState()
        loadAll()
    }

    /**
     * States are not reset to Loading here, so lists that are already Ready stay visible until a
     * new result replaces them.
     */
    fun refresh() {
        loadAll()
    }

    fun onErrorConsumed(exception: Throwable) {
        // Clears the error only if it is still the same one, so handling an older error does not
        // wipe a newer one.
        if (viewState.error == exception) {
            viewState = viewState.copy(error = null)
        }
    }

    /**
     * Each loader runs in its own coroutine, so one failing does not stop the others; every
     * failure overwrites error, so only the latest one remains.
     */
    fun loadAll() {
        loadRecentlyPlayed()
        loadFeatured()
        loadPlaylists()
        loadShortBundles()
        loadNews()
    }

    fun initRecentlyPlayedLoadingState() {
        viewModelScope.launch(mainDispatcher) {
            // One placeholder per recently played game, at most four
            val itemCount = recentlyPlayedItemsUsecase.getRecentlyPlayedGamesCount()
            // A count of 7 gives 4 placeholders, and a count of 2 gives 2.
            val cappedItemCount = min(itemCount.toInt(), 4)
            viewState = viewState.updateListState(
                HomeListState.Explore.RecentlyPlayed::class,
                HomeListState.Explore.RecentlyPlayed.Loading(cappedItemCount),
            )
        }
    }

    fun loadShortBundles() {
        loadData(
            resultBlock = { destinationRepository.getExploreBundles() },
            updateExploreViewState = { state, data ->
                state.updateListState(HomeListState.Explore.Bundles::class, HomeListState.Explore.Bundles.Ready(data.bundles))
            },
        )
    }

    fun loadFeatured() {
        loadData(
            resultBlock = { destinationRepository.getFeatured() },
            updateExploreViewState = { state, data ->
                state.updateListState(HomeListState.Explore.Featured::class, HomeListState.Explore.Featured.Ready(data.featured))
            },
        )
    }

    fun loadPlaylists() {
        loadData(
            resultBlock = { destinationRepository.getPlaylists() },
            updateExploreViewState = { state, data ->
                state.updateListState(HomeListState.Explore.Playlists::class, HomeListState.Explore.Playlists.Ready(data.playlists))
            },
        )
    }

    fun loadRecentlyPlayed() {
        viewModelScope.launch(mainDispatcher) {
            // The flow may emit more than once, and each emission replaces the RecentlyPlayed
            // entry; flowOn moves only the upstream work to ioDispatcher, while collect stays on
            // mainDispatcher.
            recentlyPlayedItemsUsecase.getRecentlyPlayedGames()
                .flowOn(ioDispatcher)
                .collect { result ->
                    handleResult(
                        result = result,
                        onSuccess = { data ->
                            val topFourGames = data.take(4).toImmutableList()
                            updateListState(
                                HomeListState.Explore.RecentlyPlayed::class,
                                HomeListState.Explore.RecentlyPlayed.Ready(topFourGames),
                            )
                        },
                    )
                }
        }
    }

    fun loadNews() {
        loadData(
            resultBlock = {
                val urlLauncher = module.urlLauncher
                if (urlLauncher == null) {
                    // News items can't be opened without a launcher, so report it and show an empty list
                    val exception = IllegalStateException("No MCDPGGamesDestinationUrlLauncher available to open news items.")
                    gamesReporting.reportException(exception)
                    // No fetch is made in this case: the list ends up Ready and empty instead of
                    // in an error state.
                    AmaliaResult.Success(NewsItems(persistentListOf()))
                } else {
                    newsRepository.getNewsItems()
                }
            },
            updateExploreViewState = { state, data ->
                state.updateListState(HomeListState.Explore.News::class, HomeListState.Explore.News.Ready(data.newsItems))
            },
        )
    }

    fun <T> loadData(
        resultBlock: suspend () -> AmaliaResult<T>,
        updateExploreViewState: (state: ExploreViewState, data: T) -> ExploreViewState,
    ) {
        viewModelScope.launch(mainDispatcher) {
            // Only the fetch runs on ioDispatcher; the state update happens after switching back
            // to mainDispatcher.
            val result = withContext(ioDispatcher) { resultBlock() }
            handleResult(result, updateExploreViewState)
        }
    }

    suspend fun <T> handleResult(
        result: AmaliaResult<T>,
        onSuccess: ExploreViewState.(data: T) -> ExploreViewState,
    ) {
        // On failure, reportError returns a copy carrying the error. Only that error is copied
        // onto viewState, which is read again after reportError resumes, so the list entries stay
        // as they were.
        viewState = when (result) {
            is AmaliaResult.Success -> onSuccess(viewState, result.value)
            is AmaliaResult.Failure -> reportError(viewState, result.e).let { viewState.copy(error = it.error) }
        }
    }

    fun ExploreViewState.updateListState(
        type: KClass<out HomeListState.Explore>,
        newState: HomeListState.Explore,
    ): ExploreViewState {
        // The lists come from the view model's current viewState, not from the receiver, so only
        // the receiver's other fields are kept. The cast holds because the map is always built by
        // persistentMapOf and put.
        val currentLists = this@ExploreViewModel.viewState.lists as PersistentMap<KClass<out HomeListState.Explore>, HomeListState.Explore>
        // put returns a new map and keeps an existing key in its place, so the entry order stays
        // RecentlyPlayed, Featured, News, Bundles, Playlists.
        return copy(lists = currentLists.put(type, newState))
    }

    fun trackNewsItemClick(event: NewsItemClickEvent) {
        tracking.trackTeaserClick(
            index = event.indexInList,
            lists = viewState.lists.values.toImmutableList(),
            listType = TrackingListType.NewsList,
            contentId = event.url,
        )
    }

    fun trackGameClick(event: GameClickEvent) {
        // The list type comes from the event, because game teasers appear in several lists.
        tracking.trackTeaserClick(
            index = event.indexInList,
            lists = viewState.lists.values.toImmutableList(),
            listType = event.listType,
            contentId = event.gameId,
        )
    }

    suspend fun reportError(state: ExploreViewState, throwable: Throwable): ExploreViewState =
        withContext(ioDispatcher) {
            // Reporting runs on ioDispatcher; the returned copy is built from the state passed in.
            gamesReporting.reportException(throwable)
            state.copy(error = throwable)
        }

    companion object
}
