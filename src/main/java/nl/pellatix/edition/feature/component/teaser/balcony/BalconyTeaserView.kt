/*
 * Draws a full-width teaser column with 16dp side padding: an optional top divider, a clickable
 * row holding an optional image and the title, and an optional bottom divider. Divider thicknesses
 * and image paddings come from theme dimension tables indexed by the current AppTheme.size, so the
 * layout varies per screen size without branching here. Read-history state, derived from the
 * teaser, affects only the title, and a tap on the row goes through teaserClicked to the caller's
 * onInteraction.
 */
package nl.pellatix.edition.feature.component.teaser.balcony

import nl.pellatix.edition.feature.component.TeaserInteraction

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feature.component.behaviour.teaserClicked
import nl.pellatix.edition.feature.component.model.teasers.BalconyTeaserViewData
import nl.pellatix.edition.feature.component.teaser.applyTeaserFontScaling
import nl.pellatix.edition.feature.component.teaser.toBalconyTeaserTitleString
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.divider.BrandedDivider
import nl.pellatix.edition.ui.components.image.ImagePresenter
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.readhistory.ui.applyReadHistory
import nl.pellatix.readhistory.ui.rememberReadHistoryState
import nl.pellatix.ui.compose.LegacyAppTheme

/**
 * The default divider colors are read from AppTheme at call time, so callers can override each
 * divider on its own. circularImage only changes how the image is clipped.
 */
@Composable
fun BalconyTeaserView(
    teaser: BalconyTeaserViewData,
    sectionType: SectionType,
    onInteraction: (TeaserInteraction) -> Unit,
    circularImage: Boolean = false,
    topDividerColor: Color = AppTheme.colors.textPrimary,
    bottomDividerColor: Color = AppTheme.colors.textPrimary,
) {
    // Delegated with by, so this composable recomposes when the read-history state remembered for
    // teaser.readHistory changes.
    val readHistoryState by rememberReadHistoryState(teaser.readHistory)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val lineThicknessTop = AppTheme.dimensions.balconyTeaserTopLineThickness[AppTheme.size]
        // A thickness of exactly 0.dp for the current size suppresses the divider entirely; any
        // other value, such as 1.dp, draws a line of that thickness.
        if (lineThicknessTop != 0.dp) {
            BrandedDivider(
                color = topDividerColor,
                thickness = AppTheme.dimensions.balconyTeaserTopLineThickness[AppTheme.size],
            )
        }

        // The bounce click covers the whole row, so the image and title share one tap target.
        Row(
            modifier = Modifier.fillMaxWidth().clickableWithBounce { teaser.teaserClicked(onInteraction) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The image slot is skipped when either image or imageSource is null, leaving the
            // title first in the row.
            teaser.image?.imageSource?.let { imageSource ->
                ImagePresenter(
                    data = imageSource,
                    modifier = Modifier
                        .padding(
                            top = AppTheme.dimensions.balconyTeaserTopVerticalPadding[AppTheme.size],
                            bottom = AppTheme.dimensions.balconyTeaserBottomVerticalPadding[AppTheme.size],
                        )
                        .size(65.dp)
                        .conditional(circularImage) {
                            // The clip follows size(65.dp), so the circle is cut from the 65dp
                            // square inside the vertical padding.
                            clip(CircleShape)
                        },
                )
            }

            // With a null title the row holds only the image. The title centers itself vertically
            // even though the row aligns its children to Top.
            teaser.title?.let { title ->
                Text(
                    title.toBalconyTeaserTitleString(),
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .fillMaxWidth()
                        .align(Alignment.CenterVertically)
                        .applyReadHistory(readHistoryState),
                    style = LegacyAppTheme.typography.balconyTeaser.title.applyTeaserFontScaling(sectionType),
                )
            }
        }
        // The same zero-thickness rule as the top divider applies here, using the bottom table.
        if (AppTheme.dimensions.balconyTeaserBottomLineThickness[AppTheme.size] != 0.dp) {
            BrandedDivider(
                color = bottomDividerColor,
                modifier = Modifier.conditional(AppTheme.dimensions.teaserContainerVerticalPadding[AppTheme.size] == 8.dp) {
                    padding(bottom = 8.dp)
                },
                thickness = AppTheme.dimensions.balconyTeaserBottomLineThickness[AppTheme.size],
            )
        }
    }
}
