/*
 * Renders an article body in Compose. articleElementContent adds one lazy-list item per body
 * element, wraps it in a width-restricted column and passes it to BodyViewDataContent, which picks
 * the composable for the element's concrete type. User actions from those composables come back
 * through the single onInteraction callback as ArticleInteraction values, built by small private
 * helpers that wrap the URL, id or share data. Embeds, videos and ads are composed only while
 * LocalArticlePageInView is true. Live blogs call BodyViewDataContent again for their nested
 * elements.
 */
package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGAdTrackingProperties
import nl.pellatix.edition.article.model.body.AdvertisementViewData
import nl.pellatix.edition.article.model.body.AnswerViewData
import nl.pellatix.edition.article.model.body.BodyViewData
import nl.pellatix.edition.article.model.body.ChapterHeaderViewData
import nl.pellatix.edition.article.model.body.EditorialTipsViewData
import nl.pellatix.edition.article.model.body.EditorialTopicsViewData
import nl.pellatix.edition.article.model.body.EmbedViewData
import nl.pellatix.edition.article.model.body.GroupViewData
import nl.pellatix.edition.article.model.body.ImageCarouselViewData
import nl.pellatix.edition.article.model.body.ImageGridViewData
import nl.pellatix.edition.article.model.body.ImageViewData
import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.article.model.body.ListViewData
import nl.pellatix.edition.article.model.body.ParagraphViewData
import nl.pellatix.edition.article.model.body.PodcastViewData
import nl.pellatix.edition.article.model.body.QuestionViewData
import nl.pellatix.edition.article.model.body.QuoteViewData
import nl.pellatix.edition.article.model.body.ReviewViewData
import nl.pellatix.edition.article.model.body.SubHeaderViewData
import nl.pellatix.edition.article.model.body.VideoViewData
import nl.pellatix.edition.article.presentation.interaction.ArticleInteraction
import nl.pellatix.edition.article.presentation.ui.LocalArticlePageInView
import nl.pellatix.edition.article.presentation.ui.editorialtopics.EditorialTopicsContent
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth

@Composable
fun BodyViewDataContent(
    item: BodyViewData,
    adProperties: MCDPGAdTrackingProperties,
    onInteraction: (ArticleInteraction) -> Unit
) {
    // Reading the composition local here makes this element recompose when page visibility
    // changes, so the gated branches below enter or leave composition as the page comes in or out
    // of view.
    val isPageInView = LocalArticlePageInView.current

    // Kotlin takes the first matching branch, so EmbedViewData.ConsentRequired must stay above the
    // general EmbedViewData branch; swapped, a consent-required embed would be rendered as a
    // default embed.
    when (item) {
        is AnswerViewData -> ArticleAnswerContent(onLinkClick = { url -> onLinkClick(onInteraction, url) }, answer = item)
        is ChapterHeaderViewData -> ChapterHeaderContent(item, onLinkClick = { url -> onLinkClick(onInteraction, url) })
        is EmbedViewData.ConsentRequired -> ArticleEmbedNoConsentContent()
        is EmbedViewData -> {
            // Any other embed subtype is rebuilt as DefaultEmbedViewData from only blockId and
            // content, so other fields of the subtype are dropped. While the page is out of view
            // nothing is composed and the list item stays empty.
            if (isPageInView) {
                ArticleDefaultEmbedContent(
                    EmbedViewData.DefaultEmbedViewData(
                        item.blockId,
                        item.content
                    ),
                    onLinkClick = { url -> onLinkClick(onInteraction, url) }
                )
            }
        }
        is GroupViewData -> ArticleGroupContent(onLinkClick = { url -> onLinkClick(onInteraction, url) }, group = item)
        is ImageGridViewData -> ArticleImageGridContent(imageGrid = item, onImageClick = { url -> onImageClick(onInteraction, url) })
        is ImageCarouselViewData -> ArticleImageCarouselContent(onImageClick = { url -> onImageClick(onInteraction, url) }, viewData = item)
        is ImageViewData -> ArticleImageContent(onImageClick = { url -> onImageClick(onInteraction, url) }, viewData = item)
        is ListViewData -> ArticleListContent(onLinkClick = { url -> onLinkClick(onInteraction, url) }, list = item)
        is LiveBlogViewData -> ArticleLiveBlogContent(
            viewData = item,
            onLoadOldMomentsButtonClick = { section, lastCreationDate, publisherId -> onLiveBlogLoadOldMomentsButtonClick(onInteraction, section, lastCreationDate, publisherId) },
            onLiveBlogMomentCloseClick = { onCloseLiveBlogMomentClick(onInteraction) },
            onLiveBlogHighlightMomentClick = { id -> onLiveBlogHighlightMomentClick(onInteraction, id) },
            onLiveBlogMomentShareClick = { shareData -> onLiveBlogMomentShareClick(onInteraction, shareData) },
            bodyViewDataContent = { body ->
                BodyViewDataContent(
                    body,
                    adProperties,
                    onInteraction
                )
            }
        )
        is ParagraphViewData -> ArticleParagraphContent(item, onLinkClicked = { url -> onLinkClick(onInteraction, url) })
        is PodcastViewData -> ArticlePodcastContent(item)
        is QuestionViewData -> ArticleQuestionContent(item, onLinkClicked = { url -> onLinkClick(onInteraction, url) })
        is QuoteViewData -> ArticleQuoteContent(item)
        is EditorialTipsViewData -> ArticleEditorialTipsContent(item.group, onInteraction)
        is ReviewViewData -> ArticleReviewContent(item)
        is SubHeaderViewData -> ArticleSubHeaderContent(item, onLinkClicked = { url -> onLinkClick(onInteraction, url) })
        is VideoViewData -> {
            // Out of view, ArticleVideoContent is removed from composition, and adProperties only
            // reach the player while the page is in view.
            if (isPageInView) {
                ArticleVideoContent(viewData = item, adProperties = adProperties)
            }
        }
        is AdvertisementViewData -> {
            // Like embeds and video, the ad is composed only while the page is in view.
            if (isPageInView) {
                ArticleAdvertisementContent(ad = item)
            }
        }
        is EditorialTopicsViewData -> EditorialTopicsContent(item, onInteraction)
    }
}

/**
 * This and the helpers below each wrap their arguments in one ArticleInteraction and forward it
 * unchanged, keeping the lambdas in the dispatch short.
 */
private fun onLinkClick(onInteraction: (ArticleInteraction) -> Unit, url: String) {
    onInteraction(ArticleInteraction.OnLinkClick(url))
}

private fun onImageClick(onInteraction: (ArticleInteraction) -> Unit, url: String) {
    onInteraction(ArticleInteraction.OnImageClick(url))
}

/**
 * Section, lastCreationDate and publisherId are forwarded in the same order they arrive from the
 * live-blog composable.
 */
private fun onLiveBlogLoadOldMomentsButtonClick(onInteraction: (ArticleInteraction) -> Unit, section: String, lastCreationDate: String, publisherId: String) {
    onInteraction(ArticleInteraction.OnLiveBlogGetOldMomentsButtonClick(section, lastCreationDate, publisherId))
}

private fun onLiveBlogMomentShareClick(onInteraction: (ArticleInteraction) -> Unit, shareData: LiveBlogViewData.LiveBlogMomentShareButtonViewData) {
    onInteraction(ArticleInteraction.OnLiveBlogMomentShareClick(shareData))
}

/**
 * Carries no data, so which moment is closed is not part of the interaction.
 */
private fun onCloseLiveBlogMomentClick(onInteraction: (ArticleInteraction) -> Unit) {
    onInteraction(ArticleInteraction.OnCloseLiveBlogMomentClick)
}

private fun onLiveBlogHighlightMomentClick(onInteraction: (ArticleInteraction) -> Unit, id: String) {
    onInteraction(ArticleInteraction.OnLiveBlogHighlightMomentClick(id))
}

/**
 * Written as a LazyListScope extension so a caller can place the body among other items in the
 * same lazy list. The same adProperties and onInteraction are shared by every element.
 */
internal fun LazyListScope.articleElementContent(
    body: List<BodyViewData>,
    adProperties: MCDPGAdTrackingProperties,
    onInteraction: (ArticleInteraction) -> Unit
) {
    // No key is given, so items are identified by position: inserting or removing an element
    // shifts remembered state onto the elements after it. An empty body adds no items.
    items(body) { element ->
        Column(
            modifier = Modifier.restrictedContentWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Every element gets the same restricted width and top-start alignment, whatever its
            // type.
            BodyViewDataContent(element, adProperties, onInteraction)
        }
    }
}
