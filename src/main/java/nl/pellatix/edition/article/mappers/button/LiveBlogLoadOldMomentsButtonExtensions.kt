/*
 * Builds the view data for the "show older moments" live blog button. The caller's button state is
 * kept as is, while the border colour, corner radius and title text style come from the article
 * type's brand. The title is a fixed string resource with no styling. Each helper maps the brand
 * with an exhaustive when, so a new ArticleBrand value fails to compile until both get a branch.
 */
package nl.pellatix.edition.article.mappers.button

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.article.model.button.style.toLiveBlogLoadMomentsButtonTitleStyle
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * The receiver is stored unchanged as state next to the brand-derived styling.
 */
fun LiveBlogViewData.LiveBlogLoadOldMomentsButtonState.toViewData(
    blockId: String,
    type: ArticleType,
): LiveBlogViewData.LiveBlogLoadOldMomentsButtonViewData =
    LiveBlogViewData.LiveBlogLoadOldMomentsButtonViewData(
        blockId = blockId,
        state = this,
        borderColor = toLiveBlockLoadOldMomentsButtonBorderColor(type),
        cornerRadius = type.toCornerRadius(),
        title = toTitleStyled(),
        titleTextStyle = type.toLiveBlogLoadMomentsButtonTitleStyle(),
    )

/**
 * Neutral, DeMorgen, Humo and Parool get neutral_1000 borders; Trouw and Volkskrant get the
 * lighter neutral_500, the same shade in light and dark theme.
 */
private fun toLiveBlockLoadOldMomentsButtonBorderColor(type: ArticleType): ViewDataColor = when (type.brand) {
    ArticleBrand.Neutral, ArticleBrand.DeMorgen, ArticleBrand.Humo, ArticleBrand.Parool -> RawColor(
        AppLightColors.neutral_1000,
        AppDarkColors.neutral_1000,
    )

    ArticleBrand.Trouw, ArticleBrand.Volkskrant -> RawColor(AppLightColors.neutral_500, AppDarkColors.neutral_500)
}

/**
 * Humo is grouped differently here than for the border: it gets rounded 48.dp corners with Trouw
 * and Volkskrant.
 */
private fun ArticleType.toCornerRadius(): Dp = when (brand) {
    ArticleBrand.Neutral, ArticleBrand.DeMorgen, ArticleBrand.Parool -> 0.dp
    ArticleBrand.Humo, ArticleBrand.Trouw, ArticleBrand.Volkskrant -> 48.dp
}

private fun toTitleStyled(): ViewDataString =
    ResourceString(
        R.string.ArticleDetail_LiveBlogBlock_ShowOlderMoments,
        styling = ViewDataString.StylingOptions.None,
    )
