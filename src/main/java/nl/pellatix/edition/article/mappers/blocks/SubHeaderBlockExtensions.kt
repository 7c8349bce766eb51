/*
 * Maps a subheader block to SubHeaderViewData, keeping its content as HTML in a RawString and
 * taking the text style from the brand. Uppercasing is expressed as a styling option, so the
 * content string itself is never changed.
 */
package nl.pellatix.edition.article.mappers.blocks

import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.SubHeaderViewData
import nl.pellatix.edition.article.model.body.style.toSubHeaderStyle
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ViewDataString

internal fun Block.SubHeaderBlock.toViewData(type: ArticleType): SubHeaderViewData {
    return SubHeaderViewData(
        blockId = blockId,
        html = RawString(
            value = content,
            styling = if (type.shouldUppercaseSubHeader()) {
                ViewDataString.StylingOptions.Uppercase
            } else {
                ViewDataString.StylingOptions.None
            }
        ),
        style = type.toSubHeaderStyle(),
    )
}

//region Style
private fun ArticleType.shouldUppercaseSubHeader(): Boolean {
    // DeMorgen is the only brand with uppercase subheaders, consistent with its uppercase quote
    // author and organisation.
    return when (this.brand) {
        ArticleBrand.DeMorgen -> true
        ArticleBrand.Humo,
        ArticleBrand.Parool,
        ArticleBrand.Trouw,
        ArticleBrand.Volkskrant,
        ArticleBrand.Neutral,
        -> false
    }
}
//endregion
