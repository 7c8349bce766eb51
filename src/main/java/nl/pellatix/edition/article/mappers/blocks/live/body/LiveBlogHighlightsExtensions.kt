/*
 * Turns a live blog's moments into at most one highlights section for the view. The public
 * extension picks the section title, title style and border color from the brand, and maps every
 * moment through toViewData into a styled title, date-time and divider, all with brand styles. The
 * two private lookups, getTitleViewData and borderColor, switch over every brand with no else
 * branch.
 */
package nl.pellatix.edition.article.mappers.blocks.live.body

import nl.pellatix.edition.article.domain.model.LiveBlogMoment
import nl.pellatix.edition.article.mappers.blocks.live.toTimeAndRelativeDayOrDate
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.HighlightMomentViewData
import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.article.model.body.style.live.highlight.toLiveBlogHighlightsDateTimeDividerStyle
import nl.pellatix.edition.article.model.body.style.live.highlight.toLiveBlogHighlightsDateTimeStyle
import nl.pellatix.edition.article.model.body.style.live.highlight.toLiveBlogHighlightsMomentTitleStyle
import nl.pellatix.edition.article.model.body.style.live.highlight.toLiveBlogHighlightsTitleStyle
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Returns a list of zero or one items so the result can be joined to other block lists. An empty
 * moment list gives no section, not an empty one. Example: three moments give one
 * LiveBlogHighlightsViewData holding three HighlightMomentViewData in the same order.
 */
internal fun List<LiveBlogMoment>.toHighlightsViewData(
    blockId: String,
    type: ArticleType
): List<LiveBlogViewData.LiveBlogHighlightsViewData> =
    if (isEmpty()) emptyList()
    else {
        val title = getTitleViewData(type.brand)
        val titleStyle = type.brand.toLiveBlogHighlightsTitleStyle()
        // The receiver list itself is passed on, so moment order is kept as given.
        val moments = toViewData(this, type)
        val border = borderColor(type.brand)
        listOf(
            LiveBlogViewData.LiveBlogHighlightsViewData(
                blockId = blockId,
                title = title,
                titleStyle = titleStyle,
                borderColor = border,
                highlightMoments = moments
            )
        )
    }

/**
 * A moment with a null title keeps a null momentTitle instead of becoming a styled empty string.
 */
private fun toViewData(list: List<LiveBlogMoment>, type: ArticleType) = list.map { moment ->
    val momentTitle = moment.title
        ?.let { text ->
            StyleableViewDataString(
                text = RawString(text),
                style = type.brand.toLiveBlogHighlightsMomentTitleStyle()
            )
        }
    // The date-time text is formatted with the brand as input, so the same instant can read
    // differently per brand.
    val dateTime = StyleableViewDataString(
        text = moment.dateTime.toTimeAndRelativeDayOrDate(type.brand),
        style = type.brand.toLiveBlogHighlightsDateTimeStyle()
    )
    // The bullet with a space on each side is built for every moment, including moments without a
    // title.
    val separator = StyleableViewDataString(
        text = RawString(" • "),
        style = type.brand.toLiveBlogHighlightsDateTimeDividerStyle()
    )
    // momentId carries the source moment's id so each highlight can be matched back to its moment.
    HighlightMomentViewData(
        title = momentTitle,
        dateTime = dateTime,
        dateTimeDivider = separator,
        momentId = moment.id
    )
}

/**
 * The resource id is the same for every brand; only the styling option changes.
 */
private fun getTitleViewData(brand: ArticleBrand): ViewDataString =
    ResourceString(
        id = R.string.ArticleDetail_liveBlog_highlights_title,
        styling = when (brand) {
            // The when has no else branch, so adding a brand fails to compile until it is put in
            // one of these two groups.
            ArticleBrand.Neutral,
            ArticleBrand.Parool,
            ArticleBrand.Trouw -> ViewDataString.StylingOptions.None

            // These three brands show the highlights title in uppercase.
            ArticleBrand.Humo,
            ArticleBrand.DeMorgen,
            ArticleBrand.Volkskrant -> ViewDataString.StylingOptions.Uppercase
        }
    )

/**
 * DeMorgen alone gets a crimson border, with a different shade per theme: crimson600 in light and
 * crimson500 in dark.
 */
private fun borderColor(brand: ArticleBrand): ViewDataColor =
    when (brand) {
        ArticleBrand.DeMorgen -> RawColor(
            light = AppLightColors.crimson600,
            dark = AppDarkColors.crimson500
        )

        // Every other brand uses the same neutral_1000 shade name in both palettes.
        ArticleBrand.Neutral,
        ArticleBrand.Humo,
        ArticleBrand.Parool,
        ArticleBrand.Trouw,
        ArticleBrand.Volkskrant -> RawColor(
            light = AppLightColors.neutral_1000,
            dark = AppDarkColors.neutral_1000
        )
    }
