/*
 * Builds ListViewData from a list block. Each item keeps its content and gets the article's
 * paragraph style, the list kind chooses bullet or numbered styling by brand, and the gap between
 * items also depends on the brand. All the helpers only read the ArticleType.
 */
package nl.pellatix.edition.article.mappers.blocks

import androidx.compose.ui.unit.Dp
import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.domain.model.ListBlockListType
import nl.pellatix.edition.article.domain.model.ParagraphBlockInner
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.ListViewData
import nl.pellatix.edition.article.model.body.style.toOrderedListStyle
import nl.pellatix.edition.article.model.body.style.toParagraphStyle
import nl.pellatix.edition.article.model.body.style.toUnorderedListIcon
import nl.pellatix.edition.article.model.body.style.toUnorderedListStyle
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Maps a [Block.ListBlock] to its [ListViewData] counterpart.
 *
 * @param type The [ArticleType] that is needed in order to specify the type of list
 */
fun Block.ListBlock.toViewData(type: ArticleType): ListViewData = ListViewData(
    blockId = blockId,
    content = content.toViewData(type),
    type = listType.toViewData(type),
    verticalSpacing = type.toVerticalSpacing(),
)

private fun ListBlockListType.toViewData(articleType: ArticleType): ListViewData.Type = when (this) {

    // UNKNOWN falls through to the unordered case, so a list of unrecognised type still renders as
    // a bulleted list instead of being dropped.
    ListBlockListType.UNORDERED,
    ListBlockListType.UNKNOWN,
        -> ListViewData.Type.Unordered(
        icon = articleType.brand.toUnorderedListIcon(),
        style = articleType.brand.toUnorderedListStyle(),
    )

    // Ordered lists take only a style from the brand and carry no icon.
    ListBlockListType.ORDERED -> ListViewData.Type.Ordered(style = articleType.brand.toOrderedListStyle())
}

/**
 * Only one brand gets no gap between list items. Every other brand gets x150.
 */
private fun ArticleType.toVerticalSpacing(): Dp =
    if (brand == ArticleBrand.Parool) {
        Spacing.x000
    } else {
        Spacing.x150
    }

/**
 * The output keeps the count and order of the items, and an empty list gives empty content.
 * toParagraphStyle is evaluated once per item, and every item gets the same style.
 */
private fun List<ParagraphBlockInner>.toViewData(type: ArticleType): List<ListViewData.Content> =
    map { ListViewData.Content(it.content, type.toParagraphStyle()) }
