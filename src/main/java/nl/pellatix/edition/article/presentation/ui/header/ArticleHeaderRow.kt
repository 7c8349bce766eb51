/*
 * Lays out one horizontal row of article header items, mapping each entry in a
 * HeaderViewDataContent to its matching composable and sending every click back to the caller as
 * an ArticleInteraction. The row reads its spacing, horizontal alignment, baseline flag and
 * content width from the view data. Each item except spacers gets a semantics traversal group,
 * which controls the order in which accessibility services read the items. Rows that hold any kind
 * of label are also limited to the content width and get horizontal screen padding.
 */
package nl.pellatix.edition.article.presentation.ui.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import nl.pellatix.edition.article.model.header.HeaderBylineViewData
import nl.pellatix.edition.article.model.header.HeaderImageViewData
import nl.pellatix.edition.article.model.header.HeaderInfoBannerViewData
import nl.pellatix.edition.article.model.header.HeaderIntroViewData
import nl.pellatix.edition.article.model.header.HeaderLabelViewData
import nl.pellatix.edition.article.model.header.HeaderPremiumLabelViewData
import nl.pellatix.edition.article.model.header.HeaderSpacerViewData
import nl.pellatix.edition.article.model.header.HeaderSubLabelViewData
import nl.pellatix.edition.article.model.header.HeaderTitleViewData
import nl.pellatix.edition.article.model.header.HeaderViewDataContent
import nl.pellatix.edition.article.presentation.interaction.ArticleInteraction
import nl.pellatix.edition.article.presentation.ui.header.items.ArticleHeaderBylineContent
import nl.pellatix.edition.article.presentation.ui.header.items.ArticleHeaderImageContent
import nl.pellatix.edition.article.presentation.ui.header.items.ArticleHeaderInfoBannerContent
import nl.pellatix.edition.article.presentation.ui.header.items.ArticleHeaderIntroContent
import nl.pellatix.edition.article.presentation.ui.header.items.ArticleHeaderLabelContent
import nl.pellatix.edition.article.presentation.ui.header.items.ArticleHeaderPremiumLabelContent
import nl.pellatix.edition.article.presentation.ui.header.items.ArticleHeaderSubLabelContent
import nl.pellatix.edition.article.presentation.ui.header.items.ArticleHeaderTitleContent
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.modifier.screenElementHorizontalPadding
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme

/**
 * Renders viewData.items in list order from left to right. Callbacks from the child composables
 * are wrapped into ArticleInteraction values and passed to onInteraction, so this composable holds
 * no state of its own.
 */
@Composable
internal fun ArticleHeaderRow(viewData: HeaderViewDataContent, onInteraction: (ArticleInteraction) -> Unit) {
    // spacedBy places the given gap between neighbouring items and positions the whole group using
    // the view data's alignment. Items are centred vertically unless the baseline modifier below
    // overrides that.
    Row(
        modifier = Modifier.articleHeaderRowModifier(viewData),
        horizontalArrangement = Arrangement.spacedBy(viewData.horizontalSpacing, viewData.horizontalAlignment.toHorizontalAlignment()),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // When baselineItems is false, this is an empty Modifier. It is used only by the info
        // banner and the three label kinds, so only those items align on their first text
        // baseline; images, intro, title and byline stay vertically centred.
        val baselineAlignModifier = Modifier.conditional(viewData.baselineItems) {
            alignBy(FirstBaseline)
        }

        // Traversal indexes are compared between siblings. The premium label (-3), the title (-2)
        // and the labels (-1) are read before the other items, which use their list position (0,
        // 1, 2...). For example, with the items [info banner, title], the title (-2) is read
        // before the banner (0). Spacers get no index.
        viewData.items.forEachIndexed { index, headerData ->
            when (headerData) {
                is HeaderInfoBannerViewData ->
                    ArticleHeaderInfoBannerContent(
                        modifier = baselineAlignModifier
                            .withTraversal(index.toFloat()),
                        infoBanner = headerData,
                        onInfoClicked = { onInteraction(ArticleInteraction.OnInfoClick(it)) }
                    )

                is HeaderSpacerViewData -> Spacer(modifier = Modifier.height(headerData.spacing[AppTheme.size]))

                is HeaderPremiumLabelViewData -> ArticleHeaderPremiumLabelContent(
                    modifier = baselineAlignModifier.withTraversal(-3f),
                    viewData = headerData.premiumLabelViewData
                )
                is HeaderLabelViewData -> ArticleHeaderLabelContent(
                    modifier = baselineAlignModifier.withTraversal(-1f),
                    viewData = headerData
                )
                is HeaderSubLabelViewData -> ArticleHeaderSubLabelContent(
                    modifier = baselineAlignModifier.withTraversal(-1f),
                    viewData = headerData
                )

                is HeaderImageViewData -> {
                    // Images use a plain Modifier rather than baselineAlignModifier, so they never
                    // take part in baseline alignment.
                    ArticleHeaderImageContent(
                        modifier = Modifier.withTraversal(index.toFloat()),
                        viewData = headerData,
                        alignment = viewData.horizontalAlignment,
                        onImageClicked = { onInteraction(ArticleInteraction.OnImageClick(it)) }
                    )
                }

                is HeaderIntroViewData -> {
                    // The intro also uses a plain Modifier, so it stays centred even when
                    // baselineItems is true.
                    ArticleHeaderIntroContent(
                        modifier = Modifier.withTraversal(index.toFloat()),
                        intro = headerData,
                        onLinkClicked = { onInteraction(ArticleInteraction.OnLinkClick(it)) }
                    )
                }

                is HeaderTitleViewData -> ArticleHeaderTitleContent(
                    modifier = Modifier
                        .withTraversal(index = -2f)
                        .semantics { heading() },
                    title = headerData,
                    alignment = viewData.horizontalAlignment
                )

                is HeaderBylineViewData -> ArticleHeaderBylineContent(
                    viewData = headerData,
                    alignment = viewData.horizontalAlignment,
                    onAuthorClick = { id, name -> onInteraction(ArticleInteraction.OnAuthorClick(id, name)) },
                    onSubscriptionClick = { subscriptionState, id ->
                        onInteraction(ArticleInteraction.OnAuthorSubscriptionClick(subscriptionState, id))
                    },
                    onAuthorSubscriptionCoachmarkDismiss = { onInteraction(ArticleInteraction.OnAuthorSubscriptionCoachmarkDismissed) },
                    modifier = Modifier.withTraversal(index.toFloat())
                )
            }
        }
    }
}

// Rows containing labels are constrained to the content width and get the screen's horizontal padding.
private fun Modifier.articleHeaderRowModifier(
    viewData: HeaderViewDataContent
) =
    composed {
        // The row is width-constrained only if at least one item is a premium label, a label or a
        // sub-label. A row with only a title or image is left unchanged.
        if (viewData.items.any { it is HeaderPremiumLabelViewData || it is HeaderLabelViewData || it is HeaderSubLabelViewData }) {
            // widthIn caps the width first and fillMaxWidth then fills up to that cap. The result
            // is the full available width, limited to contentWidth for the current AppTheme.size.
            widthIn(
                max = viewData.contentWidth[AppTheme.size]
            ).fillMaxWidth()
                .padding(
                    screenElementHorizontalPadding(viewData.contentWidth[AppTheme.size].value.toInt())
                )
        } else {
            // Returning the composed receiver adds no modifiers, so rows without labels are sized
            // only by their parent.
            this
        }
    }

/**
 * Wraps each item in a traversal group, so the item's own semantic children are read together as
 * one unit before the reader moves on, in the order set by index. Every call here keeps the
 * default group = true.
 */
private fun Modifier.withTraversal(index: Float, group: Boolean = true) =
    semantics {
        isTraversalGroup = group
        traversalIndex = index
    }
