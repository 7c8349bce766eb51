/*
 * Shows two teasers side by side in one feed row, with an optional divider above them. A Column
 * stacks the divider over a Row. The Row holds the left and right slots of the group. Each slot is
 * drawn by DuoTeaserItemBasicTeaser only when its data is a BasicTeaserViewData. Both slots
 * receive the same sectionType and onInteraction callback. Every padding and gap is read from
 * AppTheme dimensions for the current AppTheme.size.
 */
package nl.pellatix.edition.feed.ui.view.teasers.duo

import nl.pellatix.edition.feature.component.TeaserInteraction

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.pellatix.edition.feature.component.model.teasers.BasicTeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.TeaserViewData
import nl.pellatix.edition.feed.models.groups.FeedDuoTeaserGroupViewData
import nl.pellatix.edition.feed.ui.view.teasers.duo.items.DuoTeaserItemBasicTeaser
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.divider.BrandedDivider
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.ui.compose.LegacyAppTheme

@Composable
fun DuoTeaserComposeView(
    teaser: FeedDuoTeaserGroupViewData,
    sectionType: SectionType,
    onInteraction: (TeaserInteraction) -> Unit,
    showDivider: Boolean
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The divider appears only when the caller asks for it. It uses the divider's own
        // horizontal padding, not the duo row padding, so its inset can differ from the teasers'.
        if (showDivider) {
            BrandedDivider(
                color = LegacyAppTheme.colors.dividerColor,
                modifier = Modifier
                    .padding(horizontal = AppTheme.dimensions.teaserDividerHorizontalPadding.get(AppTheme.size))
            )
        }
        // Setting the height to IntrinsicSize.Min gives the row a bounded height equal to its
        // tallest child. The fillMaxHeight in columnModifier can then stretch the shorter teaser
        // to match the taller one.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .padding(horizontal = AppTheme.dimensions.duoTeaserHorizontalPadding.get(AppTheme.size))
                .padding(
                    top = AppTheme.dimensions.duoTeaserVerticalTopPadding.get(AppTheme.size),
                    bottom = AppTheme.dimensions.duoTeaserVerticalBottomPadding.get(AppTheme.size)
                ),
            horizontalArrangement = Arrangement.spacedBy(
                AppTheme.dimensions.duoTeaserSpaceBetweenTeasers.get(AppTheme.size)
            ),
            verticalAlignment = Alignment.Top
        ) {
            // A single modifier instance serves both slots. With weight 1f on each, the two slots
            // split the width left after the spacing equally.
            val columnModifier = Modifier
                .fillMaxHeight()
                .weight(1f)

            // Only BasicTeaserViewData is drawn; any other type leaves the slot empty. When only
            // one slot is drawn, it is the only weighted child, so it takes the full row width.
            when (val leftTeaser = teaser.leftTeaser) {
                is BasicTeaserViewData -> {
                    DuoTeaserItemBasicTeaser(
                        teaser = leftTeaser,
                        sectionType = sectionType,
                        onInteraction = onInteraction,
                        modifier = columnModifier
                    )
                }
                else -> Unit
            }

            // The right slot follows the same rule as the left. If the left slot is missing, this
            // teaser fills the row alone.
            when (val rightTeaser = teaser.rightTeaser) {
                is BasicTeaserViewData -> {
                    DuoTeaserItemBasicTeaser(
                        teaser = rightTeaser,
                        sectionType = sectionType,
                        onInteraction = onInteraction,
                        modifier = columnModifier
                    )
                }
                else -> Unit
            }
        }
    }
}
