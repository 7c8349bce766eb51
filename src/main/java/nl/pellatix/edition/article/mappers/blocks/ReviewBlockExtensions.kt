/*
 * Maps a review block to ReviewViewData, passing its title, description and rating through
 * unchanged and choosing the presentation from the article's brand. The brand decides whether the
 * title is uppercased, which background style is used, the title and description text styles, and
 * the star and border colours. Each brand helper is a lookup on ArticleType.brand that lists every
 * brand without an else, so a new brand needs an entry in each one before the code compiles.
 */
package nl.pellatix.edition.article.mappers.blocks

import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.ReviewViewData
import nl.pellatix.edition.article.model.body.style.toReviewDescriptionStyle
import nl.pellatix.edition.article.model.body.style.toReviewTitleStyle
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor

/**
 * The rating value is passed through as given; nothing here clamps or checks its range.
 */
internal fun Block.ReviewBlock.toViewData(type: ArticleType): ReviewViewData {
    return ReviewViewData(
        blockId = blockId,
        backgroundStyle = type.toReviewBackgroundStyle(),
        description = description,
        descriptionStyle = type.toReviewDescriptionStyle(),
        isTitleUppercase = type.shouldTitleBeUppercase(),
        rating = rating,
        title = title,
        titleStyle = type.toReviewTitleStyle(),
        ratingEmptyStarRes = R.drawable.article_rating_star,
        ratingStarRes = R.drawable.article_rating_star,
        colors = type.toColors(),
    )
}

// region Style
private fun ArticleType.shouldTitleBeUppercase(): Boolean {
    // Only Volkskrant uppercases review titles; Humo sits on its own branch but resolves to the
    // same false as the other brands.
    return when (this.brand) {
        ArticleBrand.DeMorgen,
        ArticleBrand.Parool,
        ArticleBrand.Trouw,
        ArticleBrand.Neutral,
        -> false
        ArticleBrand.Humo ->
            false
        ArticleBrand.Volkskrant -> true
    }
}

/**
 * DeMorgen, Humo and Parool each get their own background style, with Parool mapping to HetParool;
 * the remaining three share Simple.
 */
private fun ArticleType.toReviewBackgroundStyle(): ReviewViewData.BackgroundStyle {
    return when (this.brand) {
        ArticleBrand.DeMorgen -> ReviewViewData.BackgroundStyle.DeMorgen
        ArticleBrand.Humo -> ReviewViewData.BackgroundStyle.Humo
        ArticleBrand.Parool -> ReviewViewData.BackgroundStyle.HetParool
        ArticleBrand.Volkskrant,
        ArticleBrand.Trouw,
        ArticleBrand.Neutral,
        -> ReviewViewData.BackgroundStyle.Simple
    }
}

/**
 * Only Humo and Trouw override colours: Humo sets the filled stars to torchRed500, Trouw sets the
 * border to neutral_1000. Every other brand keeps the ReviewColorViewData defaults.
 */
private fun ArticleType.toColors(): ReviewViewData.ReviewColorViewData {
    return when (this.brand) {
        ArticleBrand.DeMorgen,
        ArticleBrand.Parool,
        -> ReviewViewData.ReviewColorViewData()
        ArticleBrand.Volkskrant -> ReviewViewData.ReviewColorViewData()
        ArticleBrand.Humo -> ReviewViewData.ReviewColorViewData(
            starFilledColor = RawColor(
                light = AppLightColors.torchRed500,
                dark = AppDarkColors.torchRed500,
            )
        )
        ArticleBrand.Trouw -> ReviewViewData.ReviewColorViewData(
            borderColor = RawColor(
                light = AppLightColors.neutral_1000,
                dark = AppDarkColors.neutral_1000,
            )
        )
        ArticleBrand.Neutral -> ReviewViewData.ReviewColorViewData()
    }
}
// endregion
