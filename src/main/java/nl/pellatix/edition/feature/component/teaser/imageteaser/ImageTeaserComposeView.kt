/*
 * Renders an image teaser as a square, clickable tile, with an optional branded divider above it
 * and read-history styling applied to the whole column. ImageTeaserComposeView picks a start
 * padding from the section type and tracking position, then stacks the divider and a Box. The Box
 * holds the recommended image, when one exists, and the teaser content overlaid on it.
 * generateContainerModifier sizes that Box: DEFAULT sections fill the width inside theme
 * horizontal padding, and every other section type uses the fixed item width and height.
 */
package nl.pellatix.edition.feature.component.teaser.imageteaser

import nl.pellatix.edition.feature.component.TeaserInteraction

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import nl.pellatix.edition.feature.component.behaviour.teaserClicked
import nl.pellatix.edition.feature.component.model.teasers.ImageTeaserViewData
import nl.pellatix.edition.feature.component.utils.containerVerticalPadding
import nl.pellatix.edition.feature.component.utils.firstRecommendedImageUrl
import nl.pellatix.edition.feature.component.utils.getVerticalAlignment
import nl.pellatix.edition.feature.component.utils.itemHeight
import nl.pellatix.edition.feature.component.utils.itemWidth
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.divider.BrandedDivider
import nl.pellatix.edition.ui.components.image.ImagePresenter
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.readhistory.ui.applyReadHistory
import nl.pellatix.readhistory.ui.rememberReadHistoryState
import nl.pellatix.ui.compose.LegacyAppTheme

@Composable
fun ImageTeaserComposeView(
    teaser: ImageTeaserViewData,
    sectionType: SectionType,
    onInteraction: (TeaserInteraction) -> Unit,
    showDivider: Boolean,
) {
    val alignment = teaser.text?.position
    val trackingViewData = teaser.trackingViewData
    val position = trackingViewData?.teaserPosition

    // DEFAULT sections never get start padding. Other sections get Spacing.x200 when the position
    // is missing or above 1, and none otherwise. For example, position 2 gives x200, position 1
    // gives x000, and a null position gives x200.
    val padding = when {
        sectionType == SectionType.DEFAULT -> Spacing.x000
        position == null || position > 1 -> Spacing.x200
        else -> Spacing.x000
    }
    val recommendedImageUrl = teaser.firstRecommendedImageUrl()

    // The remembered state's value is passed to applyReadHistory on the outer Column, so the
    // divider and the tile share the same read styling.
    val isRead = rememberReadHistoryState(teaser.readHistory)
    Column(
        modifier = (Modifier
                .padding(start = padding)).applyReadHistory(readHistory = isRead.value),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (showDivider) {
            val dividerColor: Color = LegacyAppTheme.colors.dividerColor
            BrandedDivider(
                color = dividerColor,
                modifier = Modifier
                    .padding(horizontal = AppTheme.dimensions.teaserDividerHorizontalPadding.get(AppTheme.size)),
            )
        }

        // The container padding comes before clickableWithBounce, so the padded margin is outside
        // the click area. aspectRatio(1f) is applied last, which makes the tile square within the
        // size those modifiers allow.
        Box(
            modifier = sectionType.generateContainerModifier()
                .clickableWithBounce(
                    onClick = { teaser.teaserClicked(onInteraction) },
                )
                .aspectRatio(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            // With an empty URL no image is drawn, but ImageTeaserContent is still rendered inside
            // the square Box.
            if (recommendedImageUrl.isNotEmpty()) {
                ImagePresenter(
                    modifier = Modifier
                        .fillMaxSize(),
                    data = recommendedImageUrl,
                )
            } // end if

            // alignment is null when teaser.text is null, and getVerticalAlignment is called on
            // that nullable value.
            ImageTeaserContent(
                item = teaser,
                sectionType = sectionType,
                verticalAlignment = alignment.getVerticalAlignment(),
            )
        } // end Box
    } // end Column
}

@Composable
fun SectionType.generateContainerModifier(): Modifier {
    // Only DEFAULT sections get horizontal padding, taken from the theme dimension for the current
    // AppTheme.size.
    val horizontalContainerPadding = if (this == SectionType.DEFAULT) {
        AppTheme.dimensions.teaserContainerHorizontalPadding.get(AppTheme.size)
    } else {
        0.dp
    }
    val modifier = Modifier
        .padding(vertical = containerVerticalPadding)
        .padding(horizontal = horizontalContainerPadding)
    // In non-DEFAULT sections, a null itemWidth or itemHeight becomes 0.dp. The later fillMaxSize
    // stays within the fixed width and height already set.
    return when {
        this == SectionType.DEFAULT -> modifier
            .fillMaxWidth()

        else -> modifier
            .width(itemWidth ?: 0.dp)
            .height(itemHeight ?: 0.dp)
            .fillMaxSize()
    }
}
