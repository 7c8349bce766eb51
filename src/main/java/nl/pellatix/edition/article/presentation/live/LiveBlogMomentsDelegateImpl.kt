/*
 * Tracks live blog moments for an article and drives the "new moments" button state.
 * onArticleUpdated takes the first live blog block's first moment and restarts one polling job.
 * Every five seconds that job asks the backend how many moments are newer and turns the count into
 * a Hidden or Shown state in liveBlogButtonState. Clicks for newer or older moments run
 * fetchLiveBlogMoments on the IO context. For newer moments it first marks the button as loading.
 * It then fetches the moments and passes a rebuilt article to the caller's callback.
 */
package nl.pellatix.edition.article.presentation.live

import com.q42.tolbaaken.Tolbaaken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.article.domain.model.Article
import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.domain.model.LiveBlogMoment
import nl.pellatix.edition.article.domain.model.LiveBlogNewMomentsCount
import nl.pellatix.edition.article.domain.model.LoadLiveBlogMomentType
import nl.pellatix.edition.article.domain.usecase.GetLiveBlogMomentsUseCase
import nl.pellatix.edition.article.domain.usecase.GetLiveBlogNewMomentsCountUseCase
import nl.pellatix.edition.article.mappers.button.LiveBlogNewMomentsButtonMapper
import nl.pellatix.edition.article.model.button.LiveBlogButtonState
import nl.pellatix.edition.foundation.coroutines.Coroutines

internal class LiveBlogMomentsDelegateImpl(
    private val getLiveBlogNewMomentsCount: GetLiveBlogNewMomentsCountUseCase,
    private val getLiveBlogMoments: GetLiveBlogMomentsUseCase,
    private val liveBlogNewMomentsButtonMapper: LiveBlogNewMomentsButtonMapper,
    private val pollingEnabled: Boolean,
) : LiveBlogMomentsDelegate {

    /**
     * Holds at most one running poll loop. restartPolling replaces it and cancelPolling clears it.
     */
    private var pollingJob: Job? = null

    /**
     * Starts Hidden. Polled counts and loading toggles write to it, and observers read it only
     * through liveBlogButtonState.
     */
    private val _liveBlogButtonState = MutableStateFlow<LiveBlogButtonState>(LiveBlogButtonState.Hidden)
    override val liveBlogButtonState: StateFlow<LiveBlogButtonState> = _liveBlogButtonState.asStateFlow()

    override fun onArticleUpdated(article: Article, scope: CoroutineScope) {
        // Only the first live blog block and the first entry in its moments list are used. If
        // there is no block or it has no moments, restartPolling is not called and any earlier
        // poll keeps running with its old moment.
        article.body.filterIsInstance<Block.LiveBlogBlock>().withLatestMoment { liveBlogId, latestMoment ->
            restartPolling(liveBlogId = liveBlogId, moment = latestMoment, scope = scope)
        }
    }

    override fun onLiveBlogNewMomentsClicked(
        article: Article?,
        liveBlogId: String?,
        momentDateTime: String?,
        scope: CoroutineScope,
        onArticleUpdated: suspend (Article) -> Unit
    ) {
        fetchLiveBlogMoments(
            scope = scope,
            article = article,
            liveBlogId = liveBlogId,
            type = LoadLiveBlogMomentType.Newer,
            momentDateTime = momentDateTime,
            onArticleUpdated = onArticleUpdated,
        )
    }

    override fun onLiveBlogOldMomentsClick(
        article: Article?,
        liveBlogId: String?,
        momentDateTime: String?,
        scope: CoroutineScope,
        onArticleUpdated: suspend (Article) -> Unit
    ) {
        fetchLiveBlogMoments(
            scope = scope,
            article = article,
            liveBlogId = liveBlogId,
            type = LoadLiveBlogMomentType.Older,
            momentDateTime = momentDateTime,
            onArticleUpdated = onArticleUpdated,
        )
    }

    internal fun cancelPolling() {
        pollingJob?.cancel()
        pollingJob = null
    }

    private fun restartPolling(liveBlogId: String, moment: LiveBlogMoment, scope: CoroutineScope) {
        // Cancelling first ensures two loops never poll at the same time for different moments.
        cancelPolling()
        pollNewMomentsCount(
            liveBlogId = liveBlogId,
            moment = moment,
            scope = scope,
        )
    }

    private fun pollNewMomentsCount(liveBlogId: String, moment: LiveBlogMoment, scope: CoroutineScope) {
        // When polling is disabled no job is launched. The cancel in restartPolling has still
        // stopped any previous loop.
        if (!pollingEnabled) return

        pollingJob = scope.poll {
            // Each iteration counts the moments after the given moment's dateTime. An error is
            // only logged and the loop carries on at the next interval.
            when (val result = getLiveBlogNewMomentsCount(liveBlogId, moment.dateTime)) {
                is ResultOf.Success -> onNewMomentsCount(result.value)
                is ResultOf.Error -> Tolbaaken.e("New moments polling failed with an error.")
            }
        }
    }

    /**
     * Callback for when a new moments count has been polled from backend via [pollNewMomentsCount].
     */
    private suspend fun onNewMomentsCount(count: LiveBlogNewMomentsCount) {
        // A count of zero hides the button. For example, an amount of 3 yields Shown with view
        // data mapped with enabled set to true.
        val newLiveBlogButtonState = if (count.amount == 0) {
            LiveBlogButtonState.Hidden
        } else {
            LiveBlogButtonState.Shown(liveBlogNewMomentsButtonMapper(enabled = true, momentsCount = count))
        }
        _liveBlogButtonState.emit(newLiveBlogButtonState)
    }

    /**
     * Retrieve moments for given Live Blog ID, from backend.
     */
    private fun fetchLiveBlogMoments(
        scope: CoroutineScope,
        article: Article?,
        liveBlogId: String?,
        type: LoadLiveBlogMomentType,
        momentDateTime: String?,
        onArticleUpdated: suspend (Article) -> Unit,
    ) {
        // If any of the three arguments is null, nothing is launched and the button state stays as
        // it was.
        if (liveBlogId != null && momentDateTime != null && article != null) {
            scope.launch(context = Coroutines.IO) {
                val liveBlogBlock = article.body
                    .filterIsInstance<Block.LiveBlogBlock>()
                    .firstOrNull { it.id == liveBlogId }

                // This fallback id is sent when no live blog block in the article has the
                // requested id.
                val baseId = liveBlogBlock?.blockId ?: "no-id-present"

                // Only Newer requests touch the button, because it shows newer moments. If the
                // button is Hidden, this only logs.
                if (type == LoadLiveBlogMomentType.Newer) {
                    setNewMomentsButtonLoading()
                }

                when (
                    val result = getLiveBlogMoments(
                        liveBlogId = liveBlogId,
                        baseId = baseId,
                        dateTime = momentDateTime,
                        type = type,
                    )
                ) {
                    is ResultOf.Success -> {
                        val newArticle = article.withUpdatedLiveBlog(
                            updateLiveBlogBlock = result.value,
                            liveBlogId = liveBlogId,
                            momentsType = type,
                        )
                        // The caller gets the article rebuilt with the fetched block and decides
                        // what to do with it.
                        onArticleUpdated(newArticle)
                    }
                    is ResultOf.Error -> {
                        if (type == LoadLiveBlogMomentType.Newer) {
                            // Clears the loading flag after a failed request so the button does
                            // not stay in its loading state.
                            setNewMomentsButtonLoading(isLoading = false)
                        }

                        Tolbaaken.e("Failed to retrieve live blog moments")
                    }
                }
            }
        } else {
            Tolbaaken.e("Failed to retrieve live blog moments. Missing parameters")
        }
    }

    private suspend fun setNewMomentsButtonLoading(isLoading: Boolean = true) {
        // Copies the current Shown state with only isLoading changed. A Hidden state is left
        // untouched.
        when (val value = liveBlogButtonState.value) {
            is LiveBlogButtonState.Shown -> {
                value.copy(viewData = value.viewData.copy(isLoading = isLoading)).also {
                    _liveBlogButtonState.emit(it)
                }
            }
            is LiveBlogButtonState.Hidden -> {
                Tolbaaken.e("Cannot set Live Blog new moments button loading when button isn't shown.")
            }
        }
    }

    private fun List<Block.LiveBlogBlock>.withLatestMoment(action: (String, LiveBlogMoment) -> Unit) {
        val liveBlogBlock: Block.LiveBlogBlock? = this.firstOrNull()
        val moment: LiveBlogMoment? = liveBlogBlock?.moments?.firstOrNull()
        if (liveBlogBlock != null && moment != null) action(liveBlogBlock.id, moment)
    }

    /**
     * The task runs once right away and then waits interval milliseconds before running again.
     * Cancelling the job stops it at the delay, so one more request may finish after
     * cancelPolling. With the 5000 default, requests start about five seconds apart plus the time
     * each request takes.
     */
    private fun CoroutineScope.poll(interval: Long = 5000L, repeatingTask: suspend () -> Unit): Job {
        return launch(context = Coroutines.IO) {
            while (isActive) {
                repeatingTask()
                delay(interval)
            }
        }
    }

    companion object
}
