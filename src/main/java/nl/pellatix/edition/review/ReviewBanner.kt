/*
 * Renders an in-app review prompt: a title row with a close icon, a description, and a row of five
 * stars with a caption beneath it. ReviewBanner lays out the texts from ReviewBannerViewData and
 * hands the stars to RatingStars, which holds the tapped star count as local state. A star tap
 * updates the fill at once and, after a short pause, fires the low-score or high-score callback.
 * ReviewBanner turns each callback into an OnReviewBannerInteraction, and on every exit path, the
 * close icon included, it reports that interaction before calling onDismiss.
 */
package nl.pellatix.edition.review

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import kotlinx.coroutines.delay
import nl.pellatix.edition.component.review.R
import nl.pellatix.edition.ui.components.modifier.clickableIconWithBounce
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.ui.icon.close_R

/**
 * The banner keeps no visibility state of its own, so it stays on screen until the caller stops
 * composing it after onDismiss.
 */
@Composable
fun ReviewBanner(
    modifier: Modifier = Modifier,
    viewData: ReviewBannerViewData,
    onDismiss: () -> Unit,
    onInteraction: (OnReviewBannerInteraction) -> Unit,
) {
    Column(
        modifier = modifier.background(AppTheme.colors.backgroundPrimary),
        verticalArrangement = Arrangement.spacedBy(Spacing.x200),
        horizontalAlignment = Alignment.Start,
    ) {
        // This spacer sits before the column's own spacedBy gap, so the title row gets two x200
        // gaps above it; the last spacer does the same below the caption.
        Spacer(modifier = Modifier.height(Spacing.x200))
        // SpaceBetween puts the title at the start edge and the close icon at the end edge of the
        // full-width row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = viewData.title.text(),
                color = AppTheme.colors.textPrimary,
                style = viewData.title.style.get(),
            )
            Box(
                modifier = Modifier.clickableIconWithBounce {
                    // The dismiss interaction is reported before onDismiss, the same order the
                    // star callbacks use below.
                    onInteraction(OnReviewBannerInteraction.OnDismiss)
                    onDismiss()
                },
                contentAlignment = Alignment.TopStart,
            ) {
                Icon(
                    painter = painterResource(id = Icons.close_R),
                    contentDescription = stringResource(R.string.accessibilityIdentifier_closeButton),
                    tint = AppTheme.colors.foregroundPrimary,
                )
            }
        }

        Text(
            text = viewData.description.text(),
            color = AppTheme.colors.textPrimary,
            style = viewData.description.style.get(),
        )

        // Only a low score sends viewData.formId with its interaction; a high score sends a plain
        // OnPositiveScore.
        RatingStars(
            string = viewData.ratingDescription,
            onLowScoreClick = {
                onInteraction(OnReviewBannerInteraction.OnNegativeScore(viewData.formId))
                onDismiss()
            },
            onHighScoreClick = {
                onInteraction(OnReviewBannerInteraction.OnPositiveScore)
                onDismiss()
            },
        )
        Spacer(modifier = Modifier.height(Spacing.x200))
    }
}

@Composable
fun RatingStars(
    string: StyleableViewDataString,
    onLowScoreClick: () -> Unit,
    onHighScoreClick: () -> Unit,
) {
    // Number of the star last tapped, where 0 means none yet; remember keeps it across
    // recompositions, and it starts again at 0 if RatingStars leaves composition.
    var starCountClicked by remember { mutableIntStateOf(0) }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(Spacing.x200),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(
                Spacing.x200,
                alignment = Alignment.CenterHorizontally,
            ),
            verticalAlignment = Alignment.Top,
        ) {
            repeat(5) { index ->
                val isEmptyStar = index >= starCountClicked
                val icon = if (isEmptyStar) {
                    painterResource(id = R.drawable.rating_empty_star)
                } else {
                    painterResource(id = R.drawable.rating_filled_star)
                }
                val tint = if (isEmptyStar) AppTheme.colors.foregroundPrimary else AppTheme.colors.primary
                // The plural form is chosen by the one-based star number, and that number is put
                // in front of it, so the third star is described as "3" plus the resource's form
                // for 3.
                val description = pluralStringResource(R.plurals.InAppReview_banner_star, index + 1)
                val contentDescription = "${index + 1} $description"
                val modifierStar = Modifier
                    .size(Size.x450)
                    .clickableIconWithBounce { starCountClicked = index + 1 }

                Icon(
                    painter = icon,
                    contentDescription = contentDescription,
                    modifier = modifierStar,
                    tint = tint,
                )
            }
        }
        Text(
            text = string.text(),
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textPrimary,
            style = string.style.get(),
            textAlign = TextAlign.Center,
        )
    }

    // After a star is tapped, wait briefly, then report a low (1-2) or high (3-5) score
    LaunchedEffect(starCountClicked) {
        // Skips the first composition, when no star has been tapped.
        if (starCountClicked < 1) return@LaunchedEffect
        // The effect is keyed on the count, so tapping a different star within these 250 ms
        // cancels this wait and starts a new one; only the last star chosen is reported.
        delay(250)
        // Example: a count of 2 calls onLowScoreClick, and a count of 3 calls onHighScoreClick.
        if (starCountClicked <= 2) {
            onLowScoreClick()
        } else {
            onHighScoreClick()
        }
    }
}
