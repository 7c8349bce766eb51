/*
 * Renders one live-blog element by checking the concrete type of its view data and handing it to
 * the matching live-blog composable. The caller supplies the click callbacks, which are passed
 * unchanged to the button and highlights composables. The caller also supplies a general body
 * renderer, which draws the content inside moment body items, so moment content reuses the
 * ordinary article body rendering.
 */
package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.runtime.Composable
import nl.pellatix.edition.article.model.body.BodyViewData
import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.article.model.body.LiveBlogViewData.LiveBlogDividerViewData
import nl.pellatix.edition.article.model.body.LiveBlogViewData.LiveBlogHeaderViewData
import nl.pellatix.edition.article.model.body.LiveBlogViewData.LiveBlogHighlightsViewData
import nl.pellatix.edition.article.model.body.LiveBlogViewData.LiveBlogLoadOldMomentsButtonViewData
import nl.pellatix.edition.article.model.body.LiveBlogViewData.LiveBlogMomentBodyItemViewData
import nl.pellatix.edition.article.model.body.LiveBlogViewData.LiveBlogMomentCloseButtonViewData
import nl.pellatix.edition.article.model.body.LiveBlogViewData.LiveBlogMomentHeaderViewData
import nl.pellatix.edition.article.model.body.LiveBlogViewData.LiveBlogMomentShareButtonViewData
import nl.pellatix.edition.article.presentation.ui.body.liveblog.LiveBlogHeaderContent
import nl.pellatix.edition.article.presentation.ui.body.liveblog.LiveBlogHighlightsContent
import nl.pellatix.edition.article.presentation.ui.body.liveblog.LiveBlogHorizontalDivider
import nl.pellatix.edition.article.presentation.ui.body.liveblog.LiveBlockMomentBodyItemContent
import nl.pellatix.edition.article.presentation.ui.body.liveblog.LiveBlogMomentShareButton
import nl.pellatix.edition.article.presentation.ui.body.liveblog.LiveBlogMomentCloseButton
import nl.pellatix.edition.article.presentation.ui.body.liveblog.LiveBlockMomentHeaderContent
import nl.pellatix.edition.article.presentation.ui.body.liveblog.LiveBlockMoreButtonContent

/**
 * Holds no state of its own and decides no click behaviour; each callback is forwarded as is. The
 * article, scope and tag arguments of the load callback are filled in by
 * LiveBlockMoreButtonContent, not here.
 */
@Composable
fun ArticleLiveBlogContent(
  viewData: LiveBlogViewData,
  onLoadOldMomentsButtonClick: (articleId: String, scopeId: String, tag: String) -> Unit,
  onLiveBlogMomentCloseClick: () -> Unit,
  onLiveBlogHighlightMomentClick: (momentId: String) -> Unit,
  onLiveBlogMomentShareClick: (LiveBlogMomentShareButtonViewData) -> Unit,
  bodyViewDataContent: @Composable (BodyViewData) -> Unit,
) {

  // Each type check narrows viewData by smart cast, so every branch passes the specific subtype
  // its composable expects.
  when (viewData) {
    is LiveBlogHeaderViewData -> LiveBlogHeaderContent(data = viewData)
    is LiveBlogMomentHeaderViewData -> LiveBlockMomentHeaderContent(viewData = viewData)
    is LiveBlogMomentBodyItemViewData -> LiveBlockMomentBodyItemContent(viewData = viewData) {
      // The wrapped BodyViewData is drawn by the caller's renderer inside the moment body wrapper,
      // so a moment can hold any regular body element.
      bodyViewDataContent(viewData.item)
    }
    is LiveBlogDividerViewData -> LiveBlogHorizontalDivider(viewData = viewData)
    is LiveBlogLoadOldMomentsButtonViewData -> LiveBlockMoreButtonContent(
      viewData = viewData,
      onButtonClick = onLoadOldMomentsButtonClick,
    )
    is LiveBlogMomentCloseButtonViewData -> LiveBlogMomentCloseButton(
      viewData = viewData,
      onClick = onLiveBlogMomentCloseClick,
    )
    is LiveBlogMomentShareButtonViewData -> LiveBlogMomentShareButton(
      viewData = viewData,
      onClick = onLiveBlogMomentShareClick,
    )
    is LiveBlogHighlightsViewData -> LiveBlogHighlightsContent(
      data = viewData,
      onMomentClick = onLiveBlogHighlightMomentClick,
    )
  }
}
