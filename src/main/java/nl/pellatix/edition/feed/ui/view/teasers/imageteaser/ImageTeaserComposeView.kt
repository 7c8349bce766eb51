/*
 * Draws an image teaser as a square, clickable card: the image fills the box and the teaser's text
 * content is laid over it at the teaser's text position. The section type sets the layout. Default
 * sections get a full-width card with side padding. Other sections use the type's fixed item size
 * and indent every teaser after the first. An optional divider is drawn above the card, and a
 * click passes the teaser, callbacks and tracking data to teaserClicked.
 */
package nl.pellatix.edition.feed.ui.view.teasers.imageteaser

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import nl.pellatix.edition.feed.domain.model.teaser.extra.firstRecommendedImageUrl
import nl.pellatix.edition.feed.domain.model.teaser.extra.contentAlignment
import nl.pellatix.edition.feed.domain.model.teaser.extra.directionalAlignment
import nl.pellatix.edition.feed.domain.model.teaser.type.ImageTeaser
import nl.pellatix.edition.feed.domain.model.tracking.FeedTrackingData
import nl.pellatix.edition.feed.ui.FeedCallbacks
import nl.pellatix.edition.feed.ui.view.BrandedDivider
import nl.pellatix.edition.feed.utils.clickableWithBounce
import nl.pellatix.edition.feed.utils.teaserClicked
import nl.pellatix.ui.compose.AppTheme
import nl.pellatix.ui.compose.ComposeUrlImage

@Composable
fun ImageTeaserComposeView(
    teaser: ImageTeaser,
    sectionType: SectionType,
    trackingData: FeedTrackingData,
    feedCallbacks: FeedCallbacks,
    hasDivider: Boolean
) {
    // This is null when the teaser has no text; the alignment extensions below are read on that
    // nullable value.
    val textPosition = teaser.text?.position
    // In non-default sections every teaser after the first one is indented
    val isIndented =
        sectionType != SectionType.DEFAULT && trackingData.teaserPosition > 1

    // For example, a teaser at position 2 in a non-default section starts 16 dp in, while position
    // 1 or any default-section teaser gets 0 dp.
    val startPadding = if (isIndented) 16.dp else 0.dp

    val imageUrl = teaser.firstRecommendedImageUrl()

    Column(
        modifier = Modifier.padding(start = startPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (hasDivider) {
            BrandedDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = AppTheme.colors.dividerColor,
                thickness = 1.dp
            )
        }

        // The container padding comes before clickableWithBounce, so the padding is not clickable;
        // aspectRatio(1f) then makes the card square.
        Box(
            modifier = generateContainerModifier(type = sectionType)
                .clickableWithBounce {
                    teaser.teaserClicked(feedCallbacks = feedCallbacks, trackingData = trackingData)
                }
                .aspectRatio(ratio = 1f),
            contentAlignment = textPosition.directionalAlignment.contentAlignment
        ) {
            // With an empty URL, no image is drawn, but the content below still renders.
            if (imageUrl.isNotEmpty()) {
                val modifier = Modifier
                    .fillMaxSize()

                ComposeUrlImage(
                    url = imageUrl,
                    modifier = modifier,
                    contentDescription = teaser.text?.title?.value
                )
            }

            // This comes after the image, so the Box stacks it on top.
            ImageTeaserContent(teaser)
        }
    }
}

@Composable
private fun generateContainerModifier(type: SectionType): Modifier {
    val horizontalPadding = if (type == SectionType.DEFAULT) 16.dp else 0.dp

    val modifier = Modifier
        .padding(vertical = type.containerVerticalPadding)
        .padding(horizontal = horizontalPadding)
        .run {
            if (type == SectionType.DEFAULT) {
                fillMaxWidth()
            } else {
                // A missing width or height falls back to 0 dp; fillMaxSize after these fixed
                // sizes cannot grow past them.
                width(type.itemWidth ?: 0.dp)
                    .height(type.itemHeight ?: 0.dp)
                    .fillMaxSize()
            }
        }

    return modifier
}
