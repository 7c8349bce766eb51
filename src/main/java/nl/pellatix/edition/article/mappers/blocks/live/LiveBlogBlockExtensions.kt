/*
 * Turns a live blog block into one flat list of body view items: highlights, the live blog header,
 * then each moment's header, body and optional divider, and finally an optional load-older-moments
 * button. The block's hasMoreMoments flag is passed to the header, the divider rule and the
 * button, so that one flag decides both whether the last moment keeps a divider and whether the
 * button appears. The brand helpers at the end pick the title-circle and dashed-line colors and
 * format a UTC timestamp string as a brand-aware relative time.
 */
package nl.pellatix.edition.article.mappers.blocks.live

import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.domain.model.LiveBlogMoment
import nl.pellatix.edition.article.mappers.blocks.live.body.mapLiveBlogHeaderViewData
import nl.pellatix.edition.article.mappers.blocks.live.body.toDividerViewData
import nl.pellatix.edition.article.mappers.blocks.live.body.toHighlightsViewData
import nl.pellatix.edition.article.mappers.blocks.live.body.toMomentBodyViewData
import nl.pellatix.edition.article.mappers.blocks.live.body.toMomentHeaderViewData
import nl.pellatix.edition.article.mappers.button.toViewData
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.BodyViewData
import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.article.model.toDpgBrand
import nl.pellatix.edition.foundation.date.DateTimeUtil
import nl.pellatix.edition.foundation.date.RelativeDateTimeFormatter
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ThemeColor
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

fun Block.LiveBlogBlock.toViewDataList(
    type: ArticleType,
    embedsEnabled: Boolean,
    imageCarouselEnabled: Boolean,
): List<BodyViewData> {
    val header = mapLiveBlogHeaderViewData(blockId, type, hasMoreMoments)
    val highlights = highlights.toHighlightsViewData(blockId, type)
    val momentsViewData = moments.toViewData(blockId, type, embedsEnabled, hasMoreMoments, imageCarouselEnabled)
    val showMoreButton = moments.toShowMoreButtonViewData(blockId, type, id, hasMoreMoments)

    // The order of concatenation is the display order, so highlights come before the header even
    // though they are built after it; the button part holds either one item or none.
    return highlights + header + momentsViewData + showMoreButton
}

private fun List<LiveBlogMoment>.toViewData(
    blockId: String,
    type: ArticleType,
    embedsEnabled: Boolean,
    hasMoreMoments: Boolean,
    imageCarouselEnabled: Boolean,
): List<BodyViewData> {
    // For an empty list lastIndex is -1 and forEachIndexed never runs, so no moment items are
    // produced.
    val lastIndex = this.size - 1

    return buildList {
        this@toViewData.forEachIndexed { index, moment ->
            val header = moment.toMomentHeaderViewData(blockId = blockId, type = type)

            val body = moment.toMomentBodyViewData(
                blockId = blockId,
                type = type,
                embedsEnabled = embedsEnabled,
                imageCarouselEnabled = imageCarouselEnabled,
            )
            // index and lastIndex let the divider rule pick out the final moment; for example,
            // with three moments lastIndex is 2.
            val bottomDivider = moment.toBottomDivider(blockId, type, index, lastIndex, hasMoreMoments)

            // Each moment adds its header, then all its body items, then zero or one divider, in
            // that order.
            addAll(listOf(header) + body + bottomDivider)
        }
    }
}

fun List<LiveBlogMoment>.toShowMoreButtonViewData(
    blockId: String,
    type: ArticleType,
    liveBlogId: String,
    hasMoreMoments: Boolean,
): List<BodyViewData> {
    // The last moment's dateTime becomes oldestMomentDateTime. An empty list or a null dateTime hides
    // the button even when hasMoreMoments is true.
    val lastDateTime = lastOrNull()?.dateTime
    return if (hasMoreMoments && lastDateTime != null) {
        listOf(
            LiveBlogViewData.LiveBlogLoadOldMomentsButtonState.Shown(
                liveBlogId = liveBlogId,
                oldestMomentDateTime = lastDateTime,
            ).toViewData(blockId = blockId, type = type),
        )
    } else {
        emptyList()
    }
}

/**
 * Returns zero or one divider item. Parool never gets one. Otherwise only the final moment can
 * skip it, and only when no more moments can be loaded, so with three moments and hasMoreMoments
 * true, index 2 still gets a divider above the load button. isLast comes from the moment's own
 * hasNext, not from index.
 */
fun LiveBlogMoment.toBottomDivider(
    blockId: String,
    type: ArticleType,
    index: Int,
    lastIndex: Int,
    hasMoreMoments: Boolean,
): List<BodyViewData> =
    when {
        type.brand is ArticleBrand.Parool -> emptyList()
        !hasMoreMoments && index >= lastIndex -> emptyList()
        else -> listOf(
            LiveBlogViewData.LiveBlogMomentBodyItemViewData(
                blockId = blockId,
                isLast = !hasNext,
                dashedLineColor = type.brand.toDashedLineColor(),
                item = toDividerViewData(
                    blockId = blockId,
                    type = type,
                ),
            ),
        )
    }

/**
 * Gives each brand a light and dark color pair for the title circle; because this when is an
 * expression with no else, adding a brand makes it fail to compile until a branch is added.
 */
fun ArticleBrand.toLiveBlockTitleCircleColor(): ViewDataColor =
    when (this) {
        ArticleBrand.DeMorgen -> RawColor(AppLightColors.crimson600, AppDarkColors.crimson500)
        ArticleBrand.Humo -> RawColor(AppLightColors.torchRed500, AppDarkColors.torchRed600)
        ArticleBrand.Parool -> RawColor(AppLightColors.alizaranCrimson600, AppDarkColors.alizaranCrimson400)
        ArticleBrand.Trouw -> RawColor(AppLightColors.endeavour500, AppDarkColors.endeavour900)
        ArticleBrand.Volkskrant -> RawColor(AppLightColors.burntSienna600, AppDarkColors.burntSienna600)
        ArticleBrand.Neutral -> RawColor(AppLightColors.neutral_600, AppDarkColors.neutral_600)
    }

/**
 * DeMorgen and Volkskrant use a fixed neutral pair in both themes, while the other brands follow
 * the theme's primary foreground color. Parool's branch is never reached from toBottomDivider,
 * which returns early for Parool.
 */
fun ArticleBrand.toDashedLineColor(): ViewDataColor =
    when (this) {
        ArticleBrand.DeMorgen,
        ArticleBrand.Volkskrant,
        -> RawColor(AppLightColors.neutral_600, AppDarkColors.neutral_600)

        ArticleBrand.Parool,
        ArticleBrand.Humo,
        ArticleBrand.Trouw,
        ArticleBrand.Neutral,
        -> ThemeColor.ForegroundPrimary
    }

/**
 * Reads the receiver as a UTC date-time string, converts it to the system zone with DateTimeUtil,
 * then formats it with the brand's relative formatter.
 */
fun String.toTimeAndRelativeDayOrDate(brand: ArticleBrand): ViewDataString =
    RelativeDateTimeFormatter(brand.toDpgBrand())
        .invoke(with(DateTimeUtil) { this@toTimeAndRelativeDayOrDate.fromUtcToSystemZone() })
