/*
 * Builds analytics for an article screen. When an article loads, its id, section, title, content
 * type, origin, read count, screen name and brand are packed into one FirebaseTrackingEvent and
 * passed to setScope of the injected TrackingDelegateImpl. Every TrackingDelegate call is
 * forwarded to that delegate. Screen view and leave events are sent only while isScoped() is true,
 * and within this class onArticleLoaded is the call that sets a scope. The UI writes
 * lastVisibleArticleElement, and trackScreenLeave reads it to report how far the reader got.
 * Click, push, author, live blog and font size events are one-off events sent through
 * trackWith(this).
 */
package nl.pellatix.edition.article.tracking

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlin.math.roundToInt
import nl.pellatix.edition.article.domain.model.Article
import nl.pellatix.edition.article.domain.model.ArticlePublishingFormat
import nl.pellatix.edition.article.domain.model.ArticleStyle
import nl.pellatix.edition.article.mappers.toReadHistory
import nl.pellatix.edition.article.presentation.interaction.ArticleInteraction
import nl.pellatix.edition.article.presentation.ui.analytics.ArticleLastVisibleElement
import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate
import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegateImpl
import nl.pellatix.edition.feature.component.tracking.domain.trackWith
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst.ArticleTeaserListType
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst.ArticleTeaserType
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst.PageIdentifier
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst.PageType
import nl.pellatix.edition.feature.component.tracking.legacy.getPageTheme
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.LorroviaTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.getFirebaseScreenInfoEvent
import nl.pellatix.edition.navigation.model.ArticleInteractionType
import nl.pellatix.edition.navigation.model.ArticleSource
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import javax.inject.Inject

internal class ArticleTrackingDelegateImpl @Inject constructor(trackingDelegate: TrackingDelegateImpl) : ArticleTrackingDelegate, TrackingDelegate by trackingDelegate {

    /**
     * Compose snapshot state that starts as null, so composables reading it recompose when it
     * changes; while it stays null, no leave event is sent.
     */
    override var lastVisibleArticleElement: ArticleLastVisibleElement? by mutableStateOf(null)

    override fun onArticleLoaded(article: Article, interactionType: ArticleInteractionType, source: ArticleSource) {
        setScope(article.toScopeTrackingData(interactionType, source))
    }

    /**
     * Builds the scope for later events. The title is cut to its first 100 characters, and a null
     * title or brand stays null in the map.
     */
    private fun Article.toScopeTrackingData(type: ArticleInteractionType, source: ArticleSource) = FirebaseTrackingEvent(
        "content_id" to getContentId(),
        "content_section" to taxonomy?.section?.title,
        "content_title" to header.title?.take(100),
        "content_type" to getContentType(),
        "page_identifier" to when (source) {
            ArticleSource.DEFAULT -> PageIdentifier.Default.key
            ArticleSource.DIGITAL_PAPER -> PageIdentifier.Digital.key
            ArticleSource.CLASSIC_PAPER -> PageIdentifier.Classic.key
        },
        "navigation_type" to type,
        "page_theme" to getPageTheme(),
        "page_type" to PageType.Article.key,
        "read_state" to toReadHistory().readCount,
        "screen_name" to getScreenName(),
        "source_brand" to header.sourceBrand?.trackingId
    )

    /**
     * Full articles are identified by their publication shortId and compact (print only) ones by
     * their own id.
     */
    private fun Article.getContentId(): String = when (val format = articlePublishingFormat) {
        is ArticlePublishingFormat.Full -> publication.shortId
        is ArticlePublishingFormat.Compact -> format.id
    }

    /**
     * The order of the cases decides ties. A compact article is "print only article" even if it
     * has a live blog, and a live blog wins over the advertorial style.
     */
    private fun Article.getContentType(): String = when {
        articlePublishingFormat is ArticlePublishingFormat.Compact -> "print only article"
        hasLiveBlog -> "live article"
        style == ArticleStyle.Advertorial -> "advertorial article"
        else -> "regular article"
    }

    /**
     * Compact articles have no usable URL, so their screen name is a fixed prefix plus the id.
     */
    private fun Article.getScreenName() = when (val format = articlePublishingFormat) {
        is ArticlePublishingFormat.Full -> toShortUrl()
        is ArticlePublishingFormat.Compact -> "print only article ${format.id}"
    }

    /**
     * The page view id is updated before the events are sent, so that both events carry the new
     * id.
     */
    override fun trackScreenView(pageViewId: String) {
        if (isScoped()) {
            updatePageViewId(pageViewId = pageViewId)
            getFirebaseScreenInfoEvent().trackWith(this)
            LorroviaTrackingEvent.Article.trackWith(this)
        }
    }

    override fun trackScreenLeave() {
        if (isScoped()) {
            // lastVisibleBlockIndex is sent one higher, so index 4 is reported as 5.
            lastVisibleArticleElement?.let { element ->
                FirebaseTrackingEvent(
                    "event" to "article_leave",
                    "last_element_index" to element.lastVisibleBlockIndex + 1,
                    "element_total" to element.totalElements,
                    "last_element_id" to element.lastVisibleBlockId
                ).trackWith(this)
            }
        }
    }

    override suspend fun trackTeaserClick(click: ArticleInteraction.OnTeaserClick) {
        FirebaseTrackingEvent(
            "event" to "teaser_click",
            "teaser_content_id" to click.listTeaserItemViewData.shortId,
            "teaser_list" to ArticleTeaserListType.EditorialTips.key,
            "teaser_position" to click.position,
            "teaser_title" to click.listTeaserItemViewData.title,
            "teaser_type" to ArticleTeaserType.Article.key
        ).trackWith(this)
    }

    /**
     * The boolean is sent as the text "true" or "false". The category is always "author", whatever
     * the title and id are.
     */
    override suspend fun trackPushSubscriptionChanged(subscribed: Boolean, title: String?, id: String?) {
        FirebaseTrackingEvent(
            "event" to "push_subscription_change",
            "screen_name" to "article",
            "page_type" to PageType.Article.key,
            "subscribed" to "$subscribed",
            "push_category" to "author",
            "title" to title,
            "id" to id
        ).trackWith(this)
    }

    override fun trackAuthorClick(name: String) {
        FirebaseTrackingEvent(
            "event" to "page_navigation",
            "type" to "author",
            "text" to name
        ).trackWith(this)
    }

    override fun trackLiveBlogButtonClick(buttonTitle: String) {
        FirebaseTrackingEvent(
            "event" to "load_more",
            "type" to "button",
            "text" to buttonTitle
        ).trackWith(this)
    }

    override fun trackFontScaleUpdated(fontScale: Float) {
        FirebaseTrackingEvent(
            "event" to "article_font_size",
            "size" to fontScale.toTrackingData()
        ).trackWith(this)
    }

    /**
     * Keeps the text after the last "~" up to the next "/", then puts it in place of the whole
     * path. For example, a path ending in "some-title~a1b2/" becomes "/~a1b2/". The scheme, host
     * and any query string are kept. A URL that OkHttp cannot parse is returned unchanged.
     */
    private fun Article.toShortUrl(): String {
        val identifier = url.substringAfterLast("~").substringBefore("/")
        val parsedUrl = url.toHttpUrlOrNull() ?: return url
        return parsedUrl.newBuilder()
            .encodedPath("/~$identifier/")
            .build()
            .toString()
    }

    // Maps the font scale linearly onto one of the size labels
    private fun Float.toTrackingData(): String {
        // A scale of 0.8 maps to 0 and 2.25 (0.8 + 1.45) maps to 1. Values outside that range are
        // clamped, so anything below 0.8 is "xs" and anything above 2.25 is "8xl".
        val normalized = ((this - 0.8f) / 1.45f).coerceIn(0.0f, 1.0f)
        // With 12 labels the factor is 11. For example, a scale of 1.0 gives 0.138 × 11 ≈ 1.52,
        // which rounds to 2, and label 2 is "m".
        val index = (normalized * (FONT_SCALE_LABELS.size - 1)).roundToInt()
            .coerceIn(0, FONT_SCALE_LABELS.lastIndex)
        return FONT_SCALE_LABELS[index]
    }

    companion object {
        /**
         * The labels are ordered from smallest to largest. The mapping spreads across however many
         * there are, so adding or removing one shifts which scale lands on which label.
         */
        private val FONT_SCALE_LABELS = listOf("xs", "s", "m", "l", "xl", "2xl", "3xl", "4xl", "5xl", "6xl", "7xl", "8xl")
    }
}
