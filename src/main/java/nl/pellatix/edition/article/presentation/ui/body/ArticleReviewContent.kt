/*
 * Renders an article review as a styled box holding an optional title, an optional description and
 * a row of rating stars, followed by a fixed bottom gap. ArticleReviewContent hands its body to
 * ReviewStyledContainer, which picks one of four Column wrappers from the review's
 * BackgroundStyle. Three of these wrappers draw vertical lines in a neutral light/dark color, and
 * the fourth draws a plain border in the review's own border color. Sizes, paddings and text
 * styles are looked up by the current AppTheme.size, so layout changes with screen width.
 */
package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp

import nl.pellatix.edition.article.model.body.ReviewViewData
import nl.pellatix.edition.article.model.body.ReviewViewData.BackgroundStyle
import nl.pellatix.edition.translations.R
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.screensize.isLarge
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ViewDataColor

@Composable
fun ArticleReviewContent(
    review: ReviewViewData,
) {
    // The background and full width are set here, ahead of the wrapper's own border or line
    // modifiers, so those lines are drawn over the background.
    ReviewStyledContainer(
        modifier = Modifier.background(review.colors.backgroundColor())
            .fillMaxWidth(),
        viewData = review,
    ) {
        Spacer(Modifier.height(AppTheme.dimensions.articleReviewTopPadding[AppTheme.size]))

        review.title?.let { title ->
            val displayTitle = if (review.isTitleUppercase) title.uppercase() else title
            Text(
                modifier = Modifier.padding(
                    bottom = AppTheme.dimensions.articleReviewTitleBottomPadding[AppTheme.size],
                ).reviewHorizontalPadding(),
                text = displayTitle,
                color = AppTheme.colors.foregroundPrimary,
                style = review.titleStyle[AppTheme.size],
            )
        }

        review.description?.let { description ->
            Text(
                modifier = Modifier.padding(
                    bottom = AppTheme.dimensions.articleReviewDescriptionBottomPadding[AppTheme.size],
                ).reviewHorizontalPadding(),
                text = description,
                color = AppTheme.colors.foregroundPrimary,
                style = review.descriptionStyle[AppTheme.size],
            )
        }
        RatingStars(data = review)
    }
    // This spacer sits outside the styled container, so the gap after the review gets neither the
    // background nor the border.
    ReviewBottomSpacer()
}

@Composable
private fun GroupDeMorgenContainer(modifier: Modifier, content: @Composable () -> Unit) {
    // Resolved during composition, outside drawBehind, because the draw lambda is not composable
    // and cannot read the theme.
    val lineColor = borderColor()
    Column(
        modifier = modifier.border(width = Size.X0125, color = lineColor).drawBehind {
            // Thicker accent line along the left edge
            drawLine(
                color = lineColor,
                start = Offset(0f, 0f),
                end = Offset(0f, size.height),
                strokeWidth = Spacing.X050.toPx(),
            )
        },

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        content()
    }
}

@Composable
private fun GroupHetParoolContainer(modifier: Modifier, content: @Composable () -> Unit) {
    val lineColor = borderColor()
    Column(
        modifier = modifier.drawBehind {
            // Unlike the other line styles, this line starts Spacing.X050 below the top and there
            // is no surrounding border.
            drawLine(
                color = lineColor,
                start = Offset(0f, Spacing.X050.toPx()),
                end = Offset(0f, size.height),
                strokeWidth = Spacing.X075.toPx(),
            )
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        content()
    }
}

@Composable
private fun GroupHumoContainer(modifier: Modifier, content: @Composable () -> Unit) {
    val lineColor = borderColor()
    Column(
        modifier = modifier.border(width = Size.X0125, color = lineColor).drawBehind {
            drawLine(
                color = lineColor,
                start = Offset(0f, 0f),
                end = Offset(0f, size.height),
                strokeWidth = Spacing.X050.toPx(),
            )
            // Mirrors the left-edge line at x = size.width, so both sides are thickened over the
            // thin border.
            drawLine(
                color = lineColor,
                start = Offset(size.width, 0f),
                end = Offset(size.width, size.height),
                strokeWidth = Spacing.X050.toPx(),
            )
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        content()
    }
}

@Composable
private fun RatingStars(data: ReviewViewData, starAmount: Int = 5, minimumStars: Int = 0) {
    // With the default minimumStars of 0, only a negative rating hides the whole row.
    if (data.rating < minimumStars) return

    // Formats the rating and the star count into one spoken label, e.g. rating 3 with 5 stars.
    val accessibilityLabel =
        stringResource(R.string.Article_review_stars_contentDescription, data.rating, starAmount)

    Row(
        modifier = Modifier.reviewHorizontalPadding().clearAndSetSemantics {
            contentDescription = accessibilityLabel
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        repeat(starAmount) { index ->
            val isUncertain = index >= data.rating
            val starIcon = painterResource(
                id = if (isUncertain) data.ratingEmptyStarRes else data.ratingStarRes
            )
            val tint: Color = if (isUncertain) {
                data.colors.starOutlineColor()
            } else {
                data.colors.starFilledColor()
            }

            Icon(
                painter = starIcon,
                contentDescription = null,
                modifier = Modifier.padding(bottom = AppTheme.dimensions.articleReviewRatingBottomPadding[AppTheme.size]),
                tint = tint,
            )
        }
    }
}

@Composable
private fun SimpleBorder(modifier: Modifier, color: ViewDataColor, content: @Composable () -> Unit) {
    Column(
        modifier = modifier.border(width = Size.X0125, color = color()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        content()
    }
}

@Composable
private fun ReviewBottomSpacer() {
    // The gap is a fixed dp value that depends only on whether the screen width counts as large.
    val height = if (AppTheme.size.width.isLarge) 40.dp else 32.dp
    Spacer(Modifier.height(height))
}

@Composable
private fun borderColor(): Color {
    // Builds a light/dark color pair from the neutral_1000 palette entries and invokes it to get
    // the Compose Color for the active theme.
    return RawColor(
        light = AppLightColors.neutral_1000,
        dark = AppDarkColors.neutral_1000,
    )()
}

/**
 * composed is needed because the padding reads AppTheme values, and a plain Modifier extension
 * cannot read them.
 */
private fun Modifier.reviewHorizontalPadding() = composed {
    // Large widths use the medium horizontal padding and all other widths use the small one, each
    // still indexed by the current size.
    val horizontalPadding = if (AppTheme.size.width.isLarge) {
        AppTheme.dimensions.articleReviewHorizontalMediumPadding[AppTheme.size]
    } else {
        AppTheme.dimensions.articleReviewHorizontalSmallPadding[AppTheme.size]
    }
    this.padding(horizontal = horizontalPadding)
}

@Composable
fun ReviewStyledContainer(modifier: Modifier, viewData: ReviewViewData, content: @Composable () -> Unit) {
    // Each style gets its own wrapper, and the caller's modifier and content are passed through
    // unchanged.
    when (viewData.backgroundStyle) {
        BackgroundStyle.DeMorgen -> GroupDeMorgenContainer(content = content, modifier = modifier)
        BackgroundStyle.HetParool -> GroupHetParoolContainer(content = content, modifier = modifier)
        BackgroundStyle.Humo -> GroupHumoContainer(content = content, modifier = modifier)
        BackgroundStyle.Simple -> SimpleBorder(content = content, modifier = modifier,color = viewData.colors.borderColor)
    }
}
