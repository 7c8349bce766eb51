package nl.pellatix.edition.article.mappers.button

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.article.domain.model.ArticleStyle
import nl.pellatix.edition.article.domain.model.LiveBlogNewMomentsCount
import nl.pellatix.edition.article.mappers.ArticleTypeMapper
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.button.LiveBlogButtonViewData
import nl.pellatix.edition.article.model.button.MomentsCountViewData
import nl.pellatix.edition.article.model.button.style.toLiveBlogLoadMomentsButtonTitleStyle
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString
import javax.inject.Inject

/**
 * A class responsible for mapping the [LiveBlogNewMomentsCount] domain level model object into the [LiveBlogButtonViewData] object
 * that the compose UI needs.
 */
internal class LiveBlogNewMomentsButtonMapper @Inject constructor(
    private val articleTypeMapper: ArticleTypeMapper,
) {

    /**
     * Maps the given [LiveBlogNewMomentsCount] into a [LiveBlogButtonViewData] object.
     *
     * @param enabled typically true if the button should be enabled for clicking or false if the button should be disabled for clicking.
     * @param momentsCount The new moments count object that contains the amount of new moments
     *
     * @return A [LiveBlogButtonViewData] object.
     */
    operator fun invoke(enabled: Boolean, momentsCount: LiveBlogNewMomentsCount): LiveBlogButtonViewData =
        articleTypeMapper(ArticleStyle.Basic).toViewData(enabled, momentsCount)
}

/**
 * The receiver is the type mapped from ArticleStyle.Basic in invoke. So every style-dependent
 * choice below is made as for the basic style.
 */
private fun ArticleType.toViewData(enabled: Boolean, momentsCount: LiveBlogNewMomentsCount) = LiveBlogButtonViewData(
    momentsCount = momentsCount.toViewData(),
    isLoading = !enabled,
    backgroundColor = toLiveBlockNewMomentsCountBackgroundColor(this),
    cornerRadius = toCornerRadius(),
    title = toTitleStyled(momentsCount.amount),
    titleTextStyle = toLiveBlogLoadMomentsButtonTitleStyle(),
    titleColor = toTitleColor(),
    contentDescription = ResourceString(
        R.string.ArticleDetail_LiveBlogBlock_ShowNewerMoments_accessibilityLabel,
        listOf(toTitleStyled(momentsCount.amount)),
    ),
)

/**
 * The values pass through unchanged.
 */
private fun LiveBlogNewMomentsCount.toViewData(): MomentsCountViewData = MomentsCountViewData(
    amount = amount,
    liveBlogId = liveBlogId,
    dateTime = dateTime,
)

/**
 * Light and dark shades differ per brand and not in one direction. DeMorgen goes from crimson600
 * in light to crimson500 in dark, while Trouw goes from endeavour500 to endeavour600. With no else
 * branch, a new brand must be added here to compile.
 */
private fun toLiveBlockNewMomentsCountBackgroundColor(type: ArticleType): ViewDataColor = when (type.brand) {
    ArticleBrand.Neutral -> RawColor(AppLightColors.neutral_1000, AppDarkColors.neutral_1000)
    ArticleBrand.DeMorgen -> RawColor(AppLightColors.crimson600, AppDarkColors.crimson500)
    ArticleBrand.Humo -> RawColor(AppLightColors.torchRed500, AppDarkColors.torchRed500)
    ArticleBrand.Parool -> RawColor(AppLightColors.alizaranCrimson600, AppDarkColors.alizaranCrimson500)
    ArticleBrand.Trouw -> RawColor(AppLightColors.endeavour500, AppDarkColors.endeavour600)
    ArticleBrand.Volkskrant -> RawColor(AppLightColors.cerulean500, AppDarkColors.cerulean600)
}

/**
 * Same radii as the old-moments button: square for Neutral, DeMorgen and Parool, and 48.dp for the
 * rest.
 */
private fun ArticleType.toCornerRadius(): Dp = when (brand) {
    ArticleBrand.Neutral, ArticleBrand.DeMorgen, ArticleBrand.Parool -> 0.dp
    ArticleBrand.Humo, ArticleBrand.Trouw, ArticleBrand.Volkskrant -> 48.dp
}

/**
 * The amount is the only format parameter and is not checked here, so 0 or a negative value is
 * shown as given. For example, amount 3 fills ShowNewerMoments_WithParameters with 3. That same
 * string is also nested in the accessibility label above, so both say the same count.
 */
private fun toTitleStyled(amount: Int): ViewDataString = ResourceString(
    id = R.string.ArticleDetail_LiveBlogBlock_ShowNewerMoments_WithParameters,
    args = listOf(amount),
    styling = ViewDataString.StylingOptions.None,
)

/**
 * White in both themes for every brand. Only the background colour varies by brand.
 */
private fun toTitleColor(): ViewDataColor = RawColor(Color.White, Color.White)
