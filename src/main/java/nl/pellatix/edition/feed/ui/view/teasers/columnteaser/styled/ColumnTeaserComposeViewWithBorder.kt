/*
 * Renders a column teaser inside a bordered, clickable box whose layout depends on the section
 * type. The public composable reads the label, title, intro and image elements from the teaser. It
 * builds an outer Column with an optional divider and passes the section type to two private
 * extension functions that build the outer and inner modifiers. DEFAULT sections use a full-width
 * horizontal layout and SWIM_LANE_SQUARE sections a fixed-size vertical one.
 */
package nl.pellatix.edition.feed.ui.view.teasers.columnteaser.styled

import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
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
import nl.pellatix.edition.feed.domain.model.teaser.type.ColumnTeaser
import nl.pellatix.edition.feed.domain.model.teaser.type.imageElement
import nl.pellatix.edition.feed.domain.model.teaser.type.introElement
import nl.pellatix.edition.feed.domain.model.teaser.type.labelElement
import nl.pellatix.edition.feed.domain.model.teaser.type.titleElement
import nl.pellatix.edition.feed.domain.model.tracking.FeedTrackingData
import nl.pellatix.edition.feed.ui.FeedCallbacks
import nl.pellatix.edition.feed.ui.view.BrandedDivider
import nl.pellatix.edition.feed.ui.view.teasers.columnteaser.ColumnTeaserHorizontalView
import nl.pellatix.edition.feed.ui.view.teasers.columnteaser.ColumnTeaserVerticalView
import nl.pellatix.edition.feed.utils.clickableWithBounce
import nl.pellatix.edition.feed.utils.teaserClicked
import nl.pellatix.ui.compose.AppTheme

@Composable
fun ColumnTeaserComposeViewWithBorder(teaser: ColumnTeaser,
    sectionType: SectionType,
    trackingData: FeedTrackingData,
    feedCallbacks: FeedCallbacks,
    hasDivider: Boolean) {

    val labelElement = teaser.labelElement
    val titleElement = teaser.titleElement
    val introElement = teaser.introElement
    val imageElement = teaser.imageElement
    val modifier = sectionType.generateContainerModifier()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if(hasDivider){
            // The divider sits inside the outer column above the bordered box, so it takes the
            // container's width and padding.
            BrandedDivider(color = AppTheme.colors.dividerColor, thickness = 1.dp)
        }
        // This start padding comes after the border in the chain, so it indents the content inside
        // the border rather than moving the border itself.
        Box(
            modifier = sectionType.generateTeaserModifier(teaser, trackingData, feedCallbacks)
                .padding(start = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            when (sectionType) {
                SectionType.DEFAULT -> {
                    ColumnTeaserHorizontalView(
                        labelElement = labelElement,
                        titleElement = titleElement,
                        introElement = introElement,
                        imageElement =  imageElement)
                }
                SectionType.SWIM_LANE_SQUARE         -> {
                    ColumnTeaserVerticalView(
                        labelElement = labelElement,
                        titleElement = titleElement,
                        introElement = introElement,
                        imageElement = imageElement
                    )
                }
                else -> {}
            }
        }
    }
}

@Composable
private fun SectionType.generateContainerModifier(): Modifier {
    val containerPadding = if (this == SectionType.DEFAULT) 16.dp else 0.dp
    // Only DEFAULT fills the width and gets 16dp horizontal padding; every other type keeps its
    // natural width with no padding.
    return (if (this == SectionType.DEFAULT) Modifier.fillMaxWidth() else Modifier)
        .padding(horizontal = containerPadding)
}

@Composable
private fun SectionType.generateTeaserModifier(teaser: ColumnTeaser, trackingData: FeedTrackingData, feedCallbacks: FeedCallbacks): Modifier {
    // For non-DEFAULT sections, position 1 gets 0dp and position 2 or higher gets 16dp of leading
    // space before the border; DEFAULT always gets 0dp.
    val startPadding = if (this != SectionType.DEFAULT && trackingData.teaserPosition > 1) 16.dp else 0.dp

    // The vertical and start padding come before the border, so they stay outside it, while the
    // click area covers the bordered box.
    var modifier = Modifier
        .padding(vertical = this.containerVerticalPadding)
        .padding(start = startPadding)
        .border(BorderStroke(1.dp, AppTheme.colors.dividerColor))
        .clickableWithBounce {
            teaser.teaserClicked(feedCallbacks, trackingData)
        }
    // Determine width or fillMaxWidth if DEFAULT
    modifier = if (this == SectionType.DEFAULT) {
        modifier.fillMaxWidth()
    } else {
        val width = this.itemWidth
        // A missing itemWidth or itemHeight becomes 0dp, and fillMaxSize after them cannot grow
        // the box past that fixed size.
        modifier.width(width ?: 0.dp)
            .height(itemHeight ?: 0.dp)
            .fillMaxSize()
    }
    // The aspect ratio is applied last when the section has one; for example, a full-width DEFAULT
    // box 360dp wide with ratio 2 gets 180dp of height.
    this.aspectRatio?.let {
        modifier = modifier.aspectRatio(it)
    }

    return modifier
}
