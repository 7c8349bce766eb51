/*
 * Renders a basic teaser as a clickable column of an optional image, label, title and intro, each
 * being the first content element of its type. generateTeaserModifier builds the outer modifier,
 * which pads and sizes the card by section type and paints the teaser's background color. The
 * caller then adds the click handler. When a background color is set in a DEFAULT section, the
 * 16dp horizontal inset moves from outside the card to inside it, on each text part and on the
 * image.
 */
package nl.pellatix.edition.feed.ui.view.teasers.basic.styled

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
import nl.pellatix.edition.feed.domain.model.teaser.type.BasicTeaser
import nl.pellatix.edition.feed.domain.model.tracking.FeedTrackingData
import nl.pellatix.edition.feed.ui.FeedCallbacks
import nl.pellatix.edition.feed.ui.utils.BackgroundColor
import nl.pellatix.edition.feed.ui.view.teasers.basic.BasicTeaserContentImage
import nl.pellatix.edition.feed.ui.view.teasers.basic.BasicTeaserContentLabelAndSubLabel
import nl.pellatix.edition.feed.ui.view.teasers.basic.BasicTeaserContentTitle
import nl.pellatix.edition.feed.ui.view.teasers.quote.TeaserContentIntro
import nl.pellatix.edition.feed.domain.model.teaser.element.TeaserImageElement
import nl.pellatix.edition.feed.domain.model.teaser.element.TeaserIntroElement
import nl.pellatix.edition.feed.domain.model.teaser.element.TeaserLabelElement
import nl.pellatix.edition.feed.domain.model.teaser.element.TeaserTitleElement
import nl.pellatix.edition.feed.utils.clickableWithBounce
import nl.pellatix.edition.feed.utils.fixedColor
import nl.pellatix.edition.feed.utils.hasBackgroundColor
import nl.pellatix.edition.feed.utils.teaserClicked
import nl.pellatix.edition.feed.utils.toSafeComposeColor
import nl.pellatix.ui.compose.AppTheme

@Composable
fun BasicTeaserItemViewStyleDefault(
    teaser: BasicTeaser,
    sectionType: SectionType,
    feedCallbacks: FeedCallbacks,
    trackingData: FeedTrackingData,
) {
    // The text color is the theme's primary text color passed through fixedColor with the parsed
    // teaser background, or with null when the teaser has no background.
    val color = AppTheme.colors.textPrimary.fixedColor(backgroundColor = teaser.backgroundColor?.toSafeComposeColor())

    // The click modifier is chained after the padding and background, so the clickable area
    // matches the painted area and excludes the outer padding.
    val modifier = generateTeaserModifier(teaser, sectionType, trackingData)
        .clickableWithBounce {
            teaser.teaserClicked(
                feedCallbacks = feedCallbacks,
                trackingData = trackingData
            )
        }

    // A null content list or a missing element type yields null, and that part is skipped. Only
    // the first element of each type is ever shown.
    val teaserImage = teaser.content?.filterIsInstance<TeaserImageElement>()?.firstOrNull()
    val teaserLabel = teaser.content?.filterIsInstance<TeaserLabelElement>()?.firstOrNull()
    val teaserTitle = teaser.content?.filterIsInstance<TeaserTitleElement>()?.firstOrNull()
    val teaserInfo = teaser.content?.filterIsInstance<TeaserIntroElement>()?.firstOrNull()

    var imageModifier: Modifier = Modifier
        .padding(bottom = 6.dp)

    // Only DEFAULT sections with a background inset the image on top and both sides. The bottom
    // keeps just the 6dp added above.
    if (sectionType == SectionType.DEFAULT && teaser.hasBackgroundColor()) {
        imageModifier = imageModifier.padding(16.dp, 16.dp, 16.dp, 0.dp)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        teaserImage?.let { BasicTeaserContentImage(imageModifier, it) }

        // The label's bottom gap comes from the theme dimensions, while the title and intro use a
        // fixed 4dp.
        var labelModifier = Modifier.padding(bottom = AppTheme.dimensions.firstLineAndTitlePadding)
        var titleModifier = Modifier.padding(bottom = 4.dp)
        var infoModifier = Modifier.padding(bottom = 4.dp)

        // Unlike the image inset, this applies in every section type whenever a background color
        // exists.
        if (teaser.hasBackgroundColor()) {
            labelModifier = labelModifier.padding(horizontal = 16.dp)
            titleModifier = titleModifier.padding(horizontal = 16.dp)
            infoModifier = infoModifier.padding(horizontal = 16.dp)
        }

        teaserLabel?.let {
            BasicTeaserContentLabelAndSubLabel(
                modifier = labelModifier,
                item = it,
                contentColor = color,
                isPaidContent = teaser.paidContent
            )
        }

        teaserTitle?.let {
            BasicTeaserContentTitle(
                modifier = titleModifier,
                item = it,
                contentColor = color,
            )
        }

        teaserInfo?.let {
            TeaserContentIntro(
                modifier = infoModifier,
                item = it,
                contentColor = color,
                style = AppTheme.typography.basicTeaser.intro,
            )
        }
    }
}

/**
 * Builds the card's outer modifier in order: padding, then size, then optional aspect ratio, then
 * optional background. Each step constrains the ones after it.
 */
@Composable
private fun generateTeaserModifier(
    teaser: BasicTeaser,
    type: SectionType,
    trackingData: FeedTrackingData
): Modifier {
    val verticalPadding =
        when (type) {
            SectionType.DEFAULT -> 16.dp
            else -> 10.dp
        }
    val horizontalPadding =
        when {
            // For example, a DEFAULT teaser without a background gets 16dp on every side and fills
            // the width. With a background it gets 0dp horizontally, and the content pads itself
            // instead.
            type == SectionType.DEFAULT && !teaser.hasBackgroundColor() -> 16.dp
            else -> 0.dp
        }
    // Non-default sections offset every teaser after the first one
    val startPadding =
        when {
            // This stacks with horizontalPadding, which is 0dp for non-DEFAULT types, so the start
            // offset is exactly 16dp.
            type != SectionType.DEFAULT && trackingData.teaserPosition > 1 -> 16.dp
            else -> 0.dp
        }
    val widthToHeightModifier: Modifier = Modifier
        .padding(horizontal = horizontalPadding, vertical = verticalPadding)
        .padding(start = startPadding)
        .let {
            if (type == SectionType.DEFAULT) {
                it.fillMaxWidth()
            } else {
                // The size is fixed from the section type, and a missing width or height becomes
                // 0dp. fillMaxSize then only fills that fixed box.
                it.width(type.itemWidth ?: 0.dp).height(type.itemHeight ?: 0.dp).fillMaxSize()
            }
        }

    // The aspect ratio, when the type defines one, is applied after padding and size, so it
    // governs the area inside the padding.
    return (type.aspectRatio?.let { widthToHeightModifier.aspectRatio(it) }
        ?: widthToHeightModifier)
        .run {
            // The background is applied last, so the color fills only the area inside the padding.
            if (teaser.hasBackgroundColor()) background(
                BackgroundColor(
                    colorHex = teaser.backgroundColor
                )
            ) else this
        }
}
