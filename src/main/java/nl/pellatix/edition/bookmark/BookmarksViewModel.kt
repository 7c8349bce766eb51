/*
 * Drives the bookmarks screen: it fetches the first page of bookmarks when created and again
 * whenever the login state changes, then publishes the result as a list state alongside a
 * refreshing flag. Further pages are appended to an existing success state through load-more
 * interactions, and a load-more already in progress blocks another one. Failures become one of
 * three states: login-required, a full-screen error, or a load-more error that keeps the current
 * list and can be retried. Navigation leaves as one-shot events, and screen-view and list tracking
 * go to the injected tracking delegate.
 */
package nl.pellatix.edition.bookmark

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.GeneralDomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.bookmark.domain.GetBookmarksListUseCase
import nl.pellatix.edition.bookmark.ui.BookmarkListState
import nl.pellatix.edition.feature.bookmark.R
import nl.pellatix.edition.foundation.coroutines.asFlow
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.foundation.coroutines.mutableSingleEventFlow
import nl.pellatix.edition.identity.domain.model.LoginMedium
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.identity.domain.usecase.ObserveLoggedInStateChangeUseCase
import nl.pellatix.edition.list.teaser.data.analytics.ListTeaserTrackingDelegate
import nl.pellatix.edition.list.teaser.toNavigation
import nl.pellatix.edition.list.teaser.ui.ListInteraction
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserViewDataMapper
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaser
import nl.pellatix.edition.ui.components.load.LoadMoreState
import nl.pellatix.edition.ui.components.load.LoadMoreViewDataMapper
import nl.pellatix.edition.viewdata.MultiString
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.ui.utils.toViewData

/**
 * Implementing ListTeaserTrackingDelegate by delegation is what supplies trackScreenView,
 * trackListInteraction and onScreenViewLoaded to the calls below.
 */
@HiltViewModel
class BookmarksViewModel @Inject constructor(
    private val bookmarksListUseCase: GetBookmarksListUseCase,
    private val isLoggedInUseCase: IsLoggedInUseCase,
    private val listTeaserMapper: ListTeaserViewDataMapper,
    private val listTeaserTrackingDelegate: ListTeaserTrackingDelegate,
    private val loadMoreMapper: LoadMoreViewDataMapper,
    private val observeLoggedInStateChangeUseCase: ObserveLoggedInStateChangeUseCase,
) : ViewModel(), ListTeaserTrackingDelegate by listTeaserTrackingDelegate {

    /**
     * Navigation travels as events instead of list state, so a back or login request is never part
     * of what the list renders.
     */
    private val _navigateEvent = mutableSingleEventFlow<NavigationEvent>()
    val navigateEvent = _navigateEvent.asFlow()

    /**
     * Only getBookmarks sets this flag: true before each request and false on either result.
     * Load-more paging never changes it.
     */
    val isRefreshingFlow = MutableStateFlow(false)
    val bookmarkListStateFlow = MutableStateFlow<BookmarkListState>(BookmarkListState.Initial)

    /**
     * The login-change subscription starts before the first fetch, and the screen view is tracked
     * last, after that fetch has been launched.
     */
    init {
        launch {
            observeLoggedInStateChangeUseCase().collect { authorizationChangeListener() }
        }
        getBookmarks()
        onScreenViewLoaded()
    }

    /**
     * Read from the use case on every access, so the login route always receives the current
     * value.
     */
    val isLoggedIn: Boolean
        get() = isLoggedInUseCase.invoke()

    private fun authorizationChangeListener() = getBookmarks()

    fun onCloseClicked() {
        _navigateEvent.tryEmit(NavigationEvent.Action.Back)
    }

    /**
     * Passing true makes the resulting success state ask the list to scroll back to the top.
     */
    fun onPullRefresh() = getBookmarks(true)

    fun onLoginClicked() {
        _navigateEvent.tryEmit(NavigationEvent.Router.Login(isLoggedIn, LoginMedium.BOOKMARK))
    }

    fun onScreenView(pageViewId: String) {
        trackScreenView(pageViewId)
    }

    /**
     * A full error restarts from the first page, while a load-more error retries the same start
     * position it failed on.
     */
    fun onErrorRetryClicked(state: BookmarkListState.ErrorStateBookmark) {
        when (state) {
            is BookmarkListState.ErrorStateBookmark.Error -> getBookmarks()
            is BookmarkListState.ErrorStateBookmark.LoadMoreError -> loadMoreBookmarks(state.startPosition)
        }
    }

    /**
     * Tracking runs first for every interaction, including load-more requests that are later
     * ignored.
     */
    fun onListInteraction(interaction: ListInteraction) {
        trackListInteraction(interaction)
        when (interaction) {
            is ListInteraction.ItemClick -> onItemClicked(interaction)
            is ListInteraction.LoadMoreList -> loadMoreBookmarks(interaction.viewData.lastTeaserNumber)
        }
    }

    /**
     * Calls the use case with no start position, so it fetches the first page. An empty result
     * becomes Empty instead of a success with no items. The error branch passes the current state,
     * but isLoadMore stays false, so that state is never kept.
     */
    fun getBookmarks(scrollToTheTop: Boolean = false) {
        isRefreshingFlow.value = true
        launch {
            when (val result = bookmarksListUseCase.invoke()) {
                is ResultOf.Success -> {
                    val listTeaser: ListTeaser = result.value
                    isRefreshingFlow.value = false
                    if (listTeaser.listTeasers.isEmpty()) {
                        bookmarkListStateFlow.value = BookmarkListState.Empty
                    } else {
                        bookmarkListStateFlow.value = BookmarkListState.Success(
                            listTeaserMapper.invoke(
                                listTeaser,
                                ResourceString(R.string.SectionList_bookmarks_title)
                            ),
                            LoadMoreState.Idle.toViewData(),
                            scrollToTheTop
                        )
                    }
                }

                is ResultOf.Error -> {
                    val domainError = result.error
                    isRefreshingFlow.value = false
                    val currentState = bookmarkListStateFlow.value
                    bookmarkListStateFlow.value = domainError.toListState(currentState)
                }
            }
        }
    }

    private fun loadMoreBookmarks(startPosition: Int) {
        launch {
            val currentState = bookmarkListStateFlow.value
            // Paging needs an existing success list to append to, so a request from any other
            // state does nothing.
            if (currentState !is BookmarkListState.Success) return@launch
            // Ignore the request while a previous page is still loading
            if (currentState.loadMoreViewData.state == LoadMoreState.Loading) return@launch
            // Marking Loading before the request is what lets the check above reject a second
            // request made while this one is in flight.
            bookmarkListStateFlow.value = currentState.copy(loadMoreViewData = LoadMoreState.Loading.toViewData())

            when (val result = bookmarksListUseCase.invoke(startPosition)) {
                is ResultOf.Success -> {
                    val listTeaser: ListTeaser = result.value
                    val mappedList = listTeaserMapper.invoke(
                        listTeaser,
                        ResourceString(R.string.SectionList_bookmarks_title)
                    )
                    // The new page's metadata is kept and only the items are joined. For example,
                    // 20 shown items plus a 10-item page give 30 items.
                    val newList = currentState.listViewData.items + mappedList.items
                    // scrollToTheTop is not passed, so appending uses the state's default instead
                    // of the flag from the last refresh.
                    bookmarkListStateFlow.value = BookmarkListState.Success(
                        listViewData = mappedList.copy(items = newList),
                        loadMoreViewData = LoadMoreState.Idle.toViewData(),
                    )
                }

                is ResultOf.Error -> {
                    val domainError = result.error
                    // currentState is the snapshot taken before Loading was set, so the load-more
                    // error carries the list as it was before the request, plus the position to
                    // retry.
                    bookmarkListStateFlow.value =
                        domainError.toListState(
                            currentState,
                            isLoadMore = true,
                            loadMorePosition = startPosition
                        )
                }
            }
        }
    }

    /**
     * LoginRequired is checked first, so it replaces the list even when the failure came from a
     * load-more. A load-more error is only possible when a success state exists to keep.
     */
    private fun DomainError.toListState(
        currentState: BookmarkListState,
        isLoadMore: Boolean = false,
        loadMorePosition: Int = 0,
    ): BookmarkListState {
        val errorData = this.toViewData()
        return when {
            this is GeneralDomainError.LoginRequired -> BookmarkListState.LoginRequired(errorData)
            isLoadMore && currentState is BookmarkListState.Success ->
                BookmarkListState.ErrorStateBookmark.LoadMoreError(
                    errorData,
                    currentState,
                    loadMorePosition
                )

            else -> BookmarkListState.ErrorStateBookmark.Error(errorData)
        }
    }

    private fun onItemClicked(interaction: ListInteraction.ItemClick) {
        _navigateEvent.tryEmit(interaction.toNavigation())
    }

    /**
     * The load-more button label joins the "more" and bookmarks-title resources with a single
     * space.
     */
    private fun LoadMoreState.toViewData() = loadMoreMapper.invoke(
        this,
        MultiString(
            " ",
            listOf(
                ResourceString(R.string.Feed_More_Button),
                ResourceString(R.string.SectionList_bookmarks_title)
            )
        )
    )
}
