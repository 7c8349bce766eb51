/*
 * Loads one article for the detail screen, wraps it with marketing positions and publishes it
 * through articleData, and also builds share intents and forwards analytics events. fetchArticle
 * cancels any earlier fetch, runs the caller's prefetch, tracks an open, then takes the live or
 * edition path depending on appFeature. The live path records its scope in loadedAsEditionContent
 * so that recheckPayWall can recompute marketing positions for the result already held.
 * recheckPayWall is registered as an observer on oidcRepository in init and removed in onCleared.
 * Stored mobile-edition articles load separately into articles.
 */
package nl.pellatix.edition.viewmodel

import android.content.Intent

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import java.io.File
import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import nl.pellatix.common.AppFeature
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.domain.eom.ArticleDetailDataUI
import nl.pellatix.edition.repositories.article.ArticleDetailRepository
import nl.pellatix.edition.repositories.article.RetrievedArticle
import nl.pellatix.edition.repositories.authorisation.OidcRepository
import nl.pellatix.edition.repositories.eom.MobileEditionLocalRepository
import nl.pellatix.edition.repositories.marketingposition.MarketingPositionRepository
import nl.pellatix.edition.ui.eom.trackEomArticleOpen
import nl.pellatix.edition.ui.eom.trackEomArticleSwipe
import nl.pellatix.edition.ui.marketingposition.updateMarketingPositions
import nl.pellatix.edition.ui.marketingposition.wrapWithMarketingPositions
import nl.pellatix.edition.ui.marketingposition.wrapWithNoMarketingPositions
import nl.pellatix.edition.ui.shared.reactcomponent.route.ArticleDetailRouteArguments
import nl.pellatix.edition.viewmodel.marketingposition.MarketingPositionWrapper
import nl.pellatix.edition.viewmodel.marketingposition.data.TemptationPageType

import unnamed.newArticleShareClickEvent
import unnamed.newExternalAnalyticsEvent

@HiltViewModel
class ArticleDetailViewModel @Inject constructor(
    private val analyticsDispatcher: AnalyticsDispatcher,
    private val repository: ArticleDetailRepository,
    private val localRepository: MobileEditionLocalRepository,
    internal val marketingPositionRepository: MarketingPositionRepository,
    internal val appFeature: AppFeature,
    private val oidcRepository: OidcRepository,
    private val coco: CoroutineContext,
) : ViewModel() {
    /**
     * Holds the latest fetch so that a new fetchArticle call or onCleared can cancel it.
     */
    private var fetchJob: Job? = null
    /**
     * Starts as true and is written only by fetchArticleForLive; recheckPayWall passes it on as
     * isEditionContent.
     */
    private var loadedAsEditionContent = true

    /**
     * Built by createShareData, which puts the same title text in both shareMessage and
     * shareEmailSubject.
     */
    data class ShareArticleData(
        val shareMessage: String,
        val url: String,
        val articleTrackingData: Map<*, *>?,
        val dialogTitle: String,
        val shareEmailSubject: String,
    )

    /**
     * Pairs the article with its paid flag, already resolved by resolvePaidForTemptation, and with
     * the content id used for marketing positions: the edition id (or an empty string) on the
     * edition path, the article id on the live path.
     */
    data class RetrievedArticleWithInfo(
        val retrievedArticle: RetrievedArticle,
        val paid: Boolean,
        val contentId: String,
    )

    init {
        /**
         * Registering here pairs with the removeObserver call in onCleared.
         */
        oidcRepository.addObserver(::recheckPayWall)
    }

    val articleData = ViewModelLiveData<MarketingPositionWrapper<RetrievedArticleWithInfo>>()

    private val _articles = MutableLiveData<List<ArticleDetailDataUI>>()
    val articles: LiveData<List<ArticleDetailDataUI>>
        get() = _articles

    /**
     * True only when a share URL exists and holds a non-whitespace character; a null article gives
     * false.
     */
    fun isSharable(articleData: RetrievedArticle?): Boolean = articleData?.articleShareUrl?.isNotBlank() ?: false
    fun trackArticleShareClickEvent(title: String, articleTrackingData: Map<*, *>?) {
        analyticsDispatcher.newArticleShareClickEvent(title, articleTrackingData)
    }
    override fun onCleared() {
        // Stops any running fetch and unregisters the observer registered in init.
        fetchJob?.cancel(CancellationException("onCleared"))
        oidcRepository.removeObserver(::recheckPayWall)
    }

    fun getSocialShareData(
        articleData: RetrievedArticle?,
        shareDialogTitle: String,
        shareFallbackMessage: String,
    ): ShareArticleData? = createShareData(articleData, shareDialogTitle, shareFallbackMessage)

    /**
     * Wraps a plain-text ACTION_SEND in a chooser. The text is the message, a newline, then the
     * URL, so message "Read this" with URL u becomes "Read this" on one line and u on the next.
     */
    fun createShareIntent(
        shareArticleData: ShareArticleData,
        shareDialogTitle: String,
    ): Intent? {
        val shareIntent =
            Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, shareArticleData.shareEmailSubject)
                putExtra(
                    Intent.EXTRA_TEXT,
                    shareArticleData.shareMessage + "\n" + shareArticleData.url,
                )
            }
        return Intent.createChooser(shareIntent, shareDialogTitle)
    }

    fun trackEomArticleOpen(
        articleTitle: String,
        articleTrackingData: Map<*, *>?,
        trackingData: Map<String, Any>,
    ) {
        // Also fires the generic open event. Swipes fire only the EOM event.
        trackArticleOpen()
        analyticsDispatcher.trackEomArticleOpen(articleTitle, articleTrackingData, trackingData)
    }

    fun trackEomArticleSwipe(
        articleTitle: String,
        articleTrackingData: Map<*, *>?,
        trackingData: Map<String, Any>,
    ) {
        analyticsDispatcher.trackEomArticleSwipe(articleTitle, articleTrackingData, trackingData)
    }

    fun trackArticleOpen() {
        analyticsDispatcher.trackLorroviaEvent("Artikel")
    }

    fun fetchArticle(
        routeArguments: ArticleDetailRouteArguments,
        parentEditionId: String?,
        prefetch: suspend () -> Unit,
    ) {
        // Stops a fetch that is still running before the new one starts.
        fetchJob?.cancel()
        fetchJob =
            CoroutineScope(coco).launch {
                prefetch()
                trackArticleOpen()
                when (appFeature) {
                    // In Live, having a parent edition only sets the edition scope. Other features
                    // pass the edition id itself, which may be null.
                    AppFeature.Live -> fetchArticleForLive(routeArguments, parentEditionId != null)
                    else -> fetchArticleForEdition(parentEditionId, routeArguments)
                }
            }
    }

    fun fetchStoredArticles(fileDir: File) {
        // This job isn't kept in fetchJob, so neither a new fetch nor onCleared cancels it.
        CoroutineScope(coco).launch {
            _articles.value = localRepository.fetchMobileEditionArticles(fileDir)
        }
    }

    internal fun RetrievedArticle.isArticlePaid(
        isEditionScope: Boolean,
    ): Boolean {
        // Uses the stored paid flag, which the scope can override to false.
        return resolvePaidForTemptation(paid, isEditionScope)
    }

    internal suspend fun fetchArticleForEdition(
        editionId: String?,
        routeArguments: ArticleDetailRouteArguments,
    ) {
        val articleUrl = routeArguments.articleUrl
        val storagePathPrefix = routeArguments.storagePathPrefix
        val localFile = routeArguments.localFile

        articleData.loadInViewModelScope(this, coco) {
            val result =
                repository.fetchEditionArticle(articleUrl, storagePathPrefix, localFile)
                    .mapResult { RetrievedArticleWithInfo(it, it.isArticlePaid(isEditionScope = true), editionId ?: "") }

            // Because this path uses edition scope, info.paid is always false, and a missing value
            // also falls back to false, so paid is false here.
            val paid = result.transform { info, _ -> info?.paid } ?: false
            // Without an edition id there is nothing to use as content id, so no marketing
            // positions are attached.
            if (editionId == null) {
                result.wrapWithNoMarketingPositions()
            } else {
                result.wrapWithMarketingPositions(
                    marketingPositionRepository,
                    contentId = { editionId },
                    isPaid = { paid },
                    isEditionContent = true,
                    temptationPageType = TemptationPageType.Article,
                )
            }
        }
    }

    internal fun recheckPayWall() {
        // Does nothing until an article result has been loaded.
        val result = articleData.rawValue() ?: return
        articleData.loadInViewModelScope(this, coco, true) {
            // Reuses the content id and paid flag stored when the article was first loaded, so
            // only the marketing positions are recomputed.
            result.updateMarketingPositions(
                marketingPositionRepository,
                contentId = { contentId },
                isPaid = { paid },
                isEditionContent = loadedAsEditionContent,
            )
        }
    }

    internal suspend fun fetchArticleForLive(
        routeArguments: ArticleDetailRouteArguments,
        isEditionScope: Boolean,
    ) {
        // Set before loading so that a later recheckPayWall uses the same scope as this load.
        loadedAsEditionContent = isEditionScope
        articleData.loadInViewModelScope(this, coco) {
            val articleUrl = routeArguments.articleUrl

            val result =
                repository.fetchLiveArticle(articleUrl)
                    .mapResult { RetrievedArticleWithInfo(it, it.isArticlePaid(isEditionScope), it.articleId) }

            // Here contentId is the article id, and paid follows the article flag unless the
            // article was opened from an edition.
            result.wrapWithMarketingPositions(
                marketingPositionRepository,
                contentId = { contentId },
                isPaid = { paid },
                isEditionScope,
                temptationPageType = TemptationPageType.Article,
            )
        }
    }

    fun newExternalAnalyticsEvent(trackingData: Map<String, Any?>) {
        analyticsDispatcher.newExternalAnalyticsEvent(trackingData)
    }

    @VisibleForTesting
    fun resolvePaidForTemptation(articlePaidFlag: Boolean, isEditionScope: Boolean): Boolean {
        // Articles opened within an edition are never treated as paid for the temptation flow.
        return if (isEditionScope) false else articlePaidFlag
    }

    companion object {
        @VisibleForTesting
        fun createShareData(
            article: RetrievedArticle?,
            shareDialogTitle: String,
            shareFallbackMessage: String,
        ): ShareArticleData? {
            // Falls back to the given message when the article or its share title is null.
            val articleTitle = article?.articleShareTitle ?: shareFallbackMessage
            val articleShareUrl = article?.articleShareUrl
            val articleTrackingData = article?.articleTrackingData
            // Returns null when there is no share URL, including when the article is null. A blank
            // URL still produces data, although isSharable would report false for it.
            return articleShareUrl?.let { url ->
                ShareArticleData(
                    articleTitle,
                    url,
                    articleTrackingData,
                    shareDialogTitle,
                    articleTitle,
                )
            }
        }
    }
}
