package nl.pellatix.edition.article.tracking

import nl.pellatix.edition.article.domain.model.Article
import nl.pellatix.edition.article.presentation.interaction.ArticleInteraction
import nl.pellatix.edition.article.presentation.ui.analytics.ArticleLastVisibleElement
import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate
import nl.pellatix.edition.navigation.model.ArticleInteractionType
import nl.pellatix.edition.navigation.model.ArticleSource

/**
 * The article screen's analytics: the screen scope set when an article loads, screen views and
 * leaves (with how far the reader got), and the taps and settings the screen reports.
 */
internal interface ArticleTrackingDelegate : TrackingDelegate {
    /** The furthest element the reader has seen; trackScreenLeave reports it. */
    var lastVisibleArticleElement: ArticleLastVisibleElement?

    fun onArticleLoaded(article: Article, interactionType: ArticleInteractionType, source: ArticleSource)

    fun trackScreenView(pageViewId: String)

    fun trackScreenLeave()

    suspend fun trackTeaserClick(click: ArticleInteraction.OnTeaserClick)

    suspend fun trackPushSubscriptionChanged(isSubscribed: Boolean, subscriptionTitle: String?, subscriptionId: String?)

    fun trackAuthorClick(name: String)

    fun trackLiveBlogButtonClick(buttonTitle: String)

    fun trackFontScaleUpdated(fontScale: Float)
}
