/*
 * Runs the sections screen. On creation it loads the featured list and the sections list, each
 * inside its own launch block, and publishes each result through a StateFlow; the toolbar state
 * follows the logged-in flow. User actions from section taps, featured items, the review banner
 * and the toolbar become NavigationEvent values, which are pushed into one single-event flow that
 * the UI collects. Tracking calls are handled by the injected SectionsTrackingDelegate through
 * Kotlin class delegation. fetchSectionsList and fetchFeaturedList are callable from outside, so
 * either list can be reloaded.
 */
package nl.pellatix.edition.feature.sections

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.common.ui.R
import nl.pellatix.edition.feature.sections.mapper.FeaturedSectionsViewStateMapper
import nl.pellatix.edition.feature.sections.mapper.SectionsToolbarViewDataMapper
import nl.pellatix.edition.feature.sections.mapper.SectionsViewDataMapper
import nl.pellatix.edition.feature.sections.model.FeaturedItem
import nl.pellatix.edition.feature.sections.model.FeaturedSectionsViewState
import nl.pellatix.edition.feature.sections.model.SectionViewData
import nl.pellatix.edition.feature.sections.model.SectionsToolbarViewData
import nl.pellatix.edition.feature.sections.model.SectionsViewState
import nl.pellatix.edition.feature.sections.tracking.SectionsTrackingDelegate
import nl.pellatix.edition.foundation.coroutines.asFlow
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.foundation.coroutines.mutableSingleEventFlow
import nl.pellatix.edition.identity.domain.usecase.ObserveIsLoggedInStateUseCase
import nl.pellatix.edition.navigation.model.ArticleDestination
import nl.pellatix.edition.navigation.model.EditionNavigationArgs
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.overview.domain.model.OverviewPageTapAction
import nl.pellatix.edition.review.OnReviewBannerInteraction
import nl.pellatix.edition.review.domain.SetInAppReviewShownUseCase
import nl.pellatix.edition.sections.domain.usecase.GetListOfSectionsUseCase
import nl.pellatix.edition.sections.domain.usecase.GetTopListSectionsUseCase
import nl.pellatix.edition.ui.components.error.ErrorViewData
import nl.pellatix.edition.viewdata.ResourceString

/**
 * Class delegation forwards every SectionsTrackingDelegate member, such as trackSectionNavClick
 * and trackSectionsScreenView below, to sectionsTrackingDelegate. observeIsLoggedInStateUseCase is
 * a plain constructor parameter rather than a property because it is only read while
 * toolBarViewData is initialized.
 */
@HiltViewModel
internal class SectionsViewModel @Inject constructor(
    private val getListOfSectionsUseCase: GetListOfSectionsUseCase,
    private val getTopListSectionsUseCase: GetTopListSectionsUseCase,
    private val featuredSectionsViewStateMapper: FeaturedSectionsViewStateMapper,
    private val sectionsToolbarViewDataMapper: SectionsToolbarViewDataMapper,
    private val sectionsViewDataMapper: SectionsViewDataMapper,
    private val setInAppReviewShownUseCase: SetInAppReviewShownUseCase,
    private val sectionsTrackingDelegate: SectionsTrackingDelegate,
    observeIsLoggedInStateUseCase: ObserveIsLoggedInStateUseCase,
) : ViewModel(), SectionsTrackingDelegate by sectionsTrackingDelegate {

    /**
     * Starts as Loading and changes only when fetchSectionsList gets a result. A later reload
     * overwrites it with Success or Error but never sets it back to Loading.
     */
    private val _sectionsViewState = MutableStateFlow<SectionsViewState>(SectionsViewState.Loading)
    internal val sectionsViewState: StateFlow<SectionsViewState> = _sectionsViewState.asStateFlow()

    /**
     * Starts Empty. Whatever the top-list use case returns is turned into a state by
     * featuredSectionsViewStateMapper, so this flow has no error branch of its own here.
     */
    private val _featuredSectionsViewState =
        MutableStateFlow<FeaturedSectionsViewState>(FeaturedSectionsViewState.Empty)
    internal val featuredSectionsViewState: StateFlow<FeaturedSectionsViewState> =
        _featuredSectionsViewState.asStateFlow()

    /**
     * Every navigation below goes through tryEmit, which does not suspend, and its return value is
     * never checked.
     */
    private val _navigateEvent = mutableSingleEventFlow<NavigationEvent>()
    internal val navigateEvent: Flow<NavigationEvent> = _navigateEvent.asFlow()

    /**
     * Eagerly starts collecting in viewModelScope during construction, so the toolbar value exists
     * before any UI subscribes. A default SectionsToolbarViewData() is exposed until the first
     * isLoggedIn value is mapped, and each later value is mapped again.
     */
    internal val toolBarViewData: StateFlow<SectionsToolbarViewData> =
        observeIsLoggedInStateUseCase()
            .map { isLoggedIn -> sectionsToolbarViewDataMapper(isLoggedIn) }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                SectionsToolbarViewData()
            )

    /**
     * Both calls only start coroutines, so init returns without waiting for either list. The
     * featured list is requested first.
     */
    init {
        fetchFeaturedList()
        fetchSectionsList()
    }

    internal fun onReviewBannerInteraction(interaction: OnReviewBannerInteraction) {
        // Marking the review as shown comes before the branch, so positive, negative and dismiss
        // interactions all record it.
        setInAppReviewShownUseCase(shown = true)
        when (interaction) {
            // A positive score opens the in-app review. A negative score opens the feedback form
            // for the banner's formId, with no title.
            OnReviewBannerInteraction.OnPositiveScore ->
                _navigateEvent.tryEmit(NavigationEvent.Router.InAppReview)

            is OnReviewBannerInteraction.OnNegativeScore ->
                _navigateEvent.tryEmit(
                    NavigationEvent.Router.Feedback(
                        formId = interaction.formId,
                        title = null,
                    )
                )

            // Dismissing emits no navigation. A log line is written only when a Tolbaaken logger
            // is set.
            OnReviewBannerInteraction.OnDismiss -> {
                Tolbaaken.logger?.let {
                    Tolbaaken.log(it, null, "Review banner dismissed", null, TolbaakenLogLevel.Info)
                }
            }
        }
    }

    internal fun onSectionClick(section: SectionViewData) {
        // Tracking happens before the branch, so clicks on sections whose tap action is None or
        // Unknown are still tracked.
        trackSectionNavClick(sectionTitle = section.title)
        when (section) {
            is SectionViewData.Overview -> when (val tapAction = section.tapAction) {
                // Tracked, but no navigation event is emitted.
                OverviewPageTapAction.None -> {}
                is OverviewPageTapAction.Overview -> _navigateEvent.tryEmit(
                    NavigationEvent.Route.Overview(
                        title = tapAction.title,
                        encodedUrlPath = tapAction.encodedUrlPath
                    )
                )

                is OverviewPageTapAction.Article -> _navigateEvent.tryEmit(
                    NavigationEvent.Route.Articles(
                        destination = ArticleDestination.Default(tapAction.id)
                    )
                )

                is OverviewPageTapAction.Audio -> _navigateEvent.tryEmit(
                    NavigationEvent.Router.Podcast(tapAction.id)
                )

                is OverviewPageTapAction.Url -> _navigateEvent.tryEmit(
                    NavigationEvent.Url(
                        url = tapAction.url,
                    )
                )

                // No navigation is emitted for an unrecognised tap action. A warning is logged if
                // a logger is set.
                OverviewPageTapAction.Unknown -> {
                    Tolbaaken.logger?.let {
                        Tolbaaken.log(
                            it,
                            null,
                            "Trying to navigate to unknown tap action type",
                            null,
                            TolbaakenLogLevel.Warn
                        )
                    }
                }
            }

            is SectionViewData.Feed -> _navigateEvent.tryEmit(
                NavigationEvent.Route.FeedSection(sectionPath = section.id, title = section.title)
            )
        }
    }

    /**
     * On Success, the domain sections are mapped to view data. On Error, the state becomes a
     * generic error view with an illustration, a message and retry button text taken from
     * resources.
     */
    internal fun fetchSectionsList() {
        launch {
            when (val result = getListOfSectionsUseCase()) {
                is ResultOf.Success -> {
                    _sectionsViewState.value = SectionsViewState.Success(
                        sections = sectionsViewDataMapper(result.value)
                    )
                }
                is ResultOf.Error -> {
                    _sectionsViewState.value = SectionsViewState.Error(
                        ErrorViewData(
                            illustration = R.drawable.error_generic_icon,
                            message = ResourceString(R.string.Android_snackbar_error_generic),
                            actionText = ResourceString(R.string.Android_snackbar_error_retryButton)
                        )
                    )
                }
            }
        }
    }

    /**
     * The use case result goes straight to the mapper, which chooses the featured state. Calling
     * this again replaces the previous value once the new result arrives.
     */
    fun fetchFeaturedList() {
        launch {
            _featuredSectionsViewState.value =
                featuredSectionsViewStateMapper(getTopListSectionsUseCase())
        }
    }

    /**
     * The toolbar navigation icon opens search with Search's default arguments.
     */
    internal fun onToolbarNavigationClick() {
        _navigateEvent.tryEmit(NavigationEvent.Route.Search())
    }

    /**
     * The toolbar menu opens the settings menu route.
     */
    internal fun onToolbarMenuClick() {
        _navigateEvent.tryEmit(NavigationEvent.Route.SettingsMenu)
    }

    /**
     * sectionTitle is used for tracking and as the page title for URL-based items. puzzlesTitle is
     * read only in the Puzzles branch.
     */
    internal fun onFeaturedSectionClick(
        featuredItem: FeaturedItem,
        sectionTitle: String,
        puzzlesTitle: String,
    ) {
        // Every featured item is tracked under sectionTitle, even Puzzles, whose route uses
        // puzzlesTitle instead.
        trackSectionNavClick(sectionTitle = sectionTitle)
        when (featuredItem) {
            is FeaturedItem.Bookmarks -> {
                _navigateEvent.tryEmit(NavigationEvent.Route.Bookmarks)
            }
            is FeaturedItem.Edition -> {
                // shouldShowNewestPaper is always true for this entry point.
                _navigateEvent.tryEmit(
                    NavigationEvent.Route.Edition(EditionNavigationArgs(null, shouldShowNewestPaper = true)),
                )
            }
            is FeaturedItem.Puzzles -> {
                // Puzzles reuses the feed-section route with the fixed path PuzzlesFeedSectionId,
                // for example sectionPath "puzzles", and puzzlesTitle.
                _navigateEvent.tryEmit(
                    NavigationEvent.Route.FeedSection(
                        sectionPath = PuzzlesFeedSectionId,
                        title = puzzlesTitle,
                    ),
                )
            }
            is FeaturedItem.About -> _navigateEvent.tryEmit(
                NavigationEvent.Url(url = featuredItem.url, title = sectionTitle)
            )
            is FeaturedItem.Cooking -> _navigateEvent.tryEmit(
                NavigationEvent.Url(url = featuredItem.url, title = sectionTitle)
            )
            is FeaturedItem.Memorials -> _navigateEvent.tryEmit(
                NavigationEvent.Url(url = featuredItem.url, title = sectionTitle)
            )
            is FeaturedItem.Newsletters -> _navigateEvent.tryEmit(
                NavigationEvent.Url(url = featuredItem.url, title = sectionTitle)
            )
            is FeaturedItem.Video -> _navigateEvent.tryEmit(
                NavigationEvent.Url(url = featuredItem.url, title = sectionTitle)
            )
        }
    }

    /**
     * Forwards the page view id unchanged to the delegated screen-view tracking.
     */
    internal fun onScreenView(pageViewId: String) {
        trackSectionsScreenView(pageViewId = pageViewId)
    }

    companion object {
        /**
         * Fixed feed path used only for the Puzzles featured item.
         */
        private const val PuzzlesFeedSectionId = "puzzles"
    }
}
