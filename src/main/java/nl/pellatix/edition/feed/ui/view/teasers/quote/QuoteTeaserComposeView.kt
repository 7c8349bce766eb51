/*
 * Draws a quote teaser as a feed item: an outer column holds an optional divider and then a
 * clickable inner column. The inner column's padding, size, aspect ratio and background all come
 * from generateTeaserModifier. Labels, title and intro are each drawn only when non-null. They
 * share one text color, adjusted for the teaser's background. When the teaser has a background
 * color, these blocks get extra 16dp insets. A tap passes the teaser, callbacks and tracking data
 * to teaserClicked.
 */
package nl.pellatix.edition.feed.ui.view.teasers.quote

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feed.domain.model.SectionType
import nl.pellatix.edition.feed.domain.model.teaser.type.QuoteTeaser
import nl.pellatix.edition.feed.domain.model.tracking.FeedTrackingData
import nl.pellatix.edition.feed.ui.FeedCallbacks
import nl.pellatix.edition.feed.ui.utils.BackgroundColor
import nl.pellatix.edition.feed.ui.view.BrandedDivider
import nl.pellatix.edition.feed.utils.clickableWithBounce
import nl.pellatix.edition.feed.utils.fixedColor
import nl.pellatix.edition.feed.utils.hasBackgroundColor
import nl.pellatix.edition.feed.utils.teaserClicked
import nl.pellatix.edition.feed.utils.toSafeComposeColor
import nl.pellatix.ui.compose.AppTheme

@Composable
fun QuoteTeaserComposeView(
    teaser: QuoteTeaser,
    sectionType: SectionType,
    feedCallbacks: FeedCallbacks,
    trackingData: FeedTrackingData
) {
    // Text color adjusted to stay readable on the teaser's background color
    val textColor = AppTheme.colors.textPrimary.fixedColor(
        backgroundColor = teaser.backgroundColor?.toSafeComposeColor()
    )
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only DEFAULT sections put a 1dp divider above the teaser; other section types start
        // directly with the teaser body.
        if (sectionType == SectionType.DEFAULT) {
            BrandedDivider(
                color = AppTheme.colors.dividerColor,
                thickness = 1.dp
            )
        }
        // clickableWithBounce is appended after this modifier's padding and background. The
        // tappable, bouncing area is therefore the padded inner box, not the outer padding.
        val modifier = generateTeaserModifier(teaser, sectionType, trackingData)
        Column(
            modifier = modifier.clickableWithBounce(
                onClick = {
                    teaser.teaserClicked(feedCallbacks, trackingData)
                }
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            teaser.labels?.let { labels ->
                var modifierLabels = Modifier
                    .padding(bottom = AppTheme.dimensions.firstLineAndTitlePadding)
                // With a background, the labels get 16dp top padding. They get horizontal padding
                // only in DEFAULT sections, whereas title and intro below get horizontal padding
                // in every section type.
                if (teaser.hasBackgroundColor()) {
                    modifierLabels = modifierLabels.padding(top = 16.dp)
                    if (sectionType == SectionType.DEFAULT) {
                        modifierLabels = modifierLabels.padding(horizontal = 16.dp)
                    }
                }
                QuoteTeaserContentLabelAndSublabel(
                    modifier = modifierLabels,
                    item = labels,
                    contentColor = textColor
                )
            }
            teaser.title?.let { title ->
                var modifierTitle = Modifier.padding(bottom = 4.dp)
                if (teaser.hasBackgroundColor()) {
                    modifierTitle = modifierTitle.padding(horizontal = 16.dp)
                }
                QuoteTeaserContentTitle(
                    modifier = modifierTitle,
                    item = title,
                    contentColor = textColor
                )
            }
            teaser.intro?.let { intro ->
                var modifierIntro = Modifier.padding(bottom = 4.dp)
                if (teaser.hasBackgroundColor()) {
                    modifierIntro = modifierIntro.padding(horizontal = 16.dp)
                }
                TeaserContentIntro(
                    modifier = modifierIntro,
                    item = intro,
                    style = AppTheme.typography.quoteTeaser.intro,
                    contentColor = textColor
                )
            }
        }
    }
}

@Composable
private fun generateTeaserModifier(
    teaser: QuoteTeaser,
    sectionType: SectionType,
    trackingData: FeedTrackingData
): Modifier {
    // Horizontal padding applies only in DEFAULT sections. Vertical padding comes from the section
    // type for every section.
    val horizontalSpacing = if (sectionType == SectionType.DEFAULT) 16.dp else 0.dp
    val verticalSpacing = sectionType.containerVerticalPadding
    // This adds an extra start inset for every teaser after the first in non-DEFAULT sections. For
    // example, teaserPosition 1 gives 0dp and teaserPosition 2 gives 16dp. DEFAULT sections always
    // get 0dp here.
    val startSpacing =
        if (sectionType != SectionType.DEFAULT
            && trackingData.teaserPosition > 1)
            16.dp else 0.dp
    val baseModifier = Modifier.padding(
        horizontal = horizontalSpacing,
        vertical = verticalSpacing
    ).padding(start = startSpacing)
    var result: Modifier =
        if (sectionType == SectionType.DEFAULT) {
            // DEFAULT sections stretch to the full available width, with no fixed height.
            baseModifier.fillMaxWidth()
        } else {
            // Other sections take their fixed item size. A missing itemWidth or itemHeight falls
            // back to 0.dp. fillMaxSize comes after the fixed width and height, so it fills within
            // them.
            baseModifier
                .width(sectionType.itemWidth ?: 0.dp)
                .height(sectionType.itemHeight ?: 0.dp).fillMaxSize()
        }
    // The aspect ratio is applied only when the section type defines one. Otherwise the modifier
    // passes through unchanged.
    result = result.run {
        sectionType.aspectRatio?.let {
            aspectRatio(
                it
            )
        }
            ?: this
    }
    // The background is added after the padding, so it fills only the padded inner area, and only
    // for teasers with a background color.
    result = result.run {
        if (teaser.hasBackgroundColor()) {
            background(
                color = BackgroundColor(teaser.backgroundColor)
            )
        } else this
    }
    return result

}
