/*
 * Builds the divider drawn below a live blog moment. Its color comes from a brand lookup, and it
 * carries the moment's hasNext flag. The brand-to-color grouping is the same as the close button's
 * border color.
 */
package nl.pellatix.edition.article.mappers.blocks.live.body

import nl.pellatix.edition.article.domain.model.LiveBlogMoment
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * hasNext is copied from the moment, so the divider shows whether another moment follows.
 */
internal fun LiveBlogMoment.toDividerViewData(
    blockId: String,
    type: ArticleType
): LiveBlogViewData.LiveBlogDividerViewData =
    LiveBlogViewData.LiveBlogDividerViewData(
        blockId = blockId,
        color = type.brand.toLiveBlogMomentBottomDividerColor(),
        hasNext = hasNext
    )

/**
 * It has no visibility modifier, so unlike the other mappers here it can be seen outside the
 * module. Humo and Parool get neutral_1000, and the other four brands get neutral_500.
 */
fun ArticleBrand.toLiveBlogMomentBottomDividerColor(): ViewDataColor =
    when (this) {
        ArticleBrand.Neutral,
        ArticleBrand.DeMorgen,
        ArticleBrand.Trouw,
        ArticleBrand.Volkskrant -> RawColor(
            light = AppLightColors.neutral_500,
            dark = AppDarkColors.neutral_500
        )

        ArticleBrand.Humo,
        ArticleBrand.Parool -> RawColor(
            light = AppLightColors.neutral_1000,
            dark = AppDarkColors.neutral_1000
        )
    }
