/*
 * Loads a live feed for a path, wraps the result with marketing positions when a toggle is on, and
 * publishes it through feedLiveData. Separately, it loads extra sections on demand, posts each
 * outcome to loadMoreLiveData and appends successful sections to the current feed result. The
 * first read of feedLiveData starts the initial load, so path must be set before then. Both the
 * initial load and the shown event switch analytics to a feed scope named by path.
 */
package nl.pellatix.edition.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import nl.pellatix.common.utils.SafeIdlingResource
import nl.pellatix.data.datamodel.LiveFeed
import nl.pellatix.data.datamodel.fetchSections
import nl.pellatix.domain.RepositoryException
import nl.pellatix.domain.RepositoryResult
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsEventConst
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsScope
import nl.pellatix.edition.featuretoggle.isFeatureToggled
import nl.pellatix.edition.repositories.FeedRepository
import nl.pellatix.edition.repositories.analytics.AnalyticsStateRepository
import nl.pellatix.edition.repositories.marketingposition.MarketingPositionRepository
import nl.pellatix.edition.repositories.marketingposition.data.TemptationContentType
import nl.pellatix.edition.ui.marketingposition.wrapWithMarketingPositions
import nl.pellatix.edition.ui.marketingposition.wrapWithNoMarketingPositions
import nl.pellatix.edition.viewmodel.marketingposition.MarketingPositionWrapper
import nl.pellatix.edition.viewmodel.marketingposition.data.TemptationPageType

import unnamed.newLiveFeedShownEvent

@HiltViewModel
class LiveFeedViewModel @Inject constructor(
    private val repository: FeedRepository,
    private val coco: CoroutineContext,
    private val analyticsStateRepository: AnalyticsStateRepository,
    private val marketingPositionRepository: MarketingPositionRepository,
    private val analyticsDispatcher: AnalyticsDispatcher,
) : ViewModel() {

    /**
     * Holds the latest section request so that a newer request or onCleared can cancel it.
     */
    private var moreJob: Job? = null

    /**
     * Must be assigned before feedLiveData, setTrackingScope or dispatchLiveFeedShown is used;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var path: String

    sealed class LiveFeedResult {
        class Success constructor(
            val liveFeed: LiveFeed, val data: Any?,
            val sections: List<LiveFeed> = emptyList()
        ) : LiveFeedResult() {
            /**
             * Builds a new Success instead of mutating this one: the section list is copied and
             * the new section is appended, so two sections become three, while liveFeed and data
             * carry over unchanged.
             */
            fun withSection(section: LiveFeed): Success {
                val liveFeed = this.liveFeed
                val data = this.data
                val sections = this.sections.toMutableList().apply { add(section) }
                return Success(liveFeed, data, sections)
            }
        }

        class Error protected constructor() : LiveFeedResult() {
            lateinit var viewModelError: ViewModelError
                private set
            var data: Any? = null
                private set
        }
    }

    private val _feedLiveData = ViewModelLiveData<MarketingPositionWrapper<LiveFeedResult>>()
    /**
     * The first read triggers loadFeedData with the current path and null data; later reads return
     * the same LiveData without reloading.
     */
    val feedLiveData by lazy {
        loadFeedData(path, null)
        _feedLiveData
    }

    sealed class MoreResult {
        class Success(private val liveFeed: LiveFeed, val sectionId: String, private val data: Any?) : MoreResult()
        class Error(val viewModelError: ViewModelError, val sectionId: String, val data: Any?) : MoreResult()
    }

    /**
     * Written only by this class; outside code observes it through loadMoreLiveData.
     */
    internal val internalLoadMoreLiveData = MutableLiveData<MoreResult>()

    val loadMoreLiveData: LiveData<MoreResult>
        get() = internalLoadMoreLiveData

    /**
     * Keeps sectionId and data with the error so the observer can tell which section failed.
     */
    private fun onLoadMoreError(e: RepositoryException, sectionId: String, data: Any?) {
        internalLoadMoreLiveData.value = MoreResult.Error(ViewModelError(e), sectionId, data)
    }

    /**
     * The toggle is checked on every load. When it is on, marketing positions are looked up for
     * the current path as section content with an unset page type.
     */
    private suspend fun RepositoryResult<LiveFeedResult>.doMarketingPositions() = if (isFeatureToggled("use-feed-marketing-position")) {
        wrapWithMarketingPositions(
            marketingPositionRepository,
            { path },
            { false },
            false,
            TemptationContentType.Section,
            TemptationPageType.Unset
        )
    } else {
        wrapWithNoMarketingPositions()
    }

    fun loadFeedData(path: String, data: Any?) {
        // Marks work as pending for the idling resource before the load starts.
        SafeIdlingResource.reactNativeInstance.increment()
        _feedLiveData.loadInViewModelScope(this, coco, true) {
            // The scope is switched before the fetch so that analytics raised during the load use
            // this feed's name.
            analyticsStateRepository.switchToTrackingScope(
                AnalyticsScope.newFeedScope(
                    feedName = path
                )
            )
            // A successful fetch is expected to carry a non-null feed; its sections are fetched
            // before it is wrapped, and data passes through to Success unchanged.
            repository.fetchLiveFeed(path).mapResult<LiveFeedResult> {
                it!!.fetchSections()
                LiveFeedResult.Success(it, data)
            }.doMarketingPositions()
        }
    }

    /**
     * Only a Success result gains the section; any other result is left as it is.
     */
    private fun updateCurrentResult(feed: LiveFeed) {
        _feedLiveData.modify {
            it.edit { value ->
                when (value) {
                    is LiveFeedResult.Success -> value.withSection(feed)
                    else -> value
                }
            }
        }
    }

    fun loadMoreData(sectionId: String, url: String, data: Any?) {
        // A new request replaces any request still running for a section.
        moreJob?.cancel(CancellationException("new load"))
        // Runs in its own scope over coco rather than the ViewModel's scope, which is why
        // onCleared cancels it explicitly.
        moreJob = CoroutineScope(coco).launch {
            repository.fetchLiveFeedForSection(sectionId, url)
                .handleResult(
                    coco = coco,
                    onError = { e ->
                        onLoadMoreError(e, sectionId, data)
                    },
                    onSuccess = { feed ->
                        internalLoadMoreLiveData.value = MoreResult.Success(feed!!, sectionId, data)
                        updateCurrentResult(feed)
                    }
                )
        }
    }

    override fun onCleared() {
        moreJob?.cancel(CancellationException("onCleared"))
    }

    fun dispatchLiveFeedShown(
        pageType: AnalyticsEventConst.PageType,
        screenName: String
    ) {
        // Reasserts the feed scope so the shown event is attributed to this feed, even if another
        // screen switched the scope meanwhile.
        setTrackingScope()
        analyticsDispatcher.newLiveFeedShownEvent(
            pageType = pageType,
            screenName = screenName
        )
    }

    fun setTrackingScope() {
        analyticsStateRepository.switchToTrackingScope(
            AnalyticsScope.newFeedScope(
                feedName = path
            )
        )
    }
}
