/*
 * Draws a teaser feed's section header as a column with a themed divider above a title row.
 * Tapping the row sends a FeedClick, carrying the section's navigation and tracking data, through
 * the optional onInteraction callback. When that callback is null, the row keeps its click
 * modifier but nothing is reported, and no chevron is drawn.
 */
package nl.pellatix.edition.feature.component.teaser.sectionheader.styled

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.component.behaviour.toTrackingInfo
import nl.pellatix.edition.feature.component.model.SectionHeaderViewData
import nl.pellatix.edition.feature.component.teaser.toSectionTitleString
import nl.pellatix.edition.feature.component.utils.fixedDarkModeTextColor
import nl.pellatix.edition.teaser.R
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.ui.compose.LegacyAppTheme

@Composable
fun SectionHeaderDefaultView(
    modifier: Modifier,
    section: SectionHeaderViewData,
    onInteraction: ((TeaserInteraction) -> Unit)?,
) {
    // Top padding is picked per screen size through get(AppTheme.size), while the 16dp horizontal
    // inset is the same on every size; the divider and the row both sit inside this inset.
    Column(
        modifier = modifier.padding(top = AppTheme.dimensions.sectionHeaderTopPadding.get(AppTheme.size)).padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HorizontalDivider(
            thickness = AppTheme.dimensions.sectionHeaderTopDividerThickness.get(AppTheme.size),
            color = LegacyAppTheme.colors.sectionDividerColor,
        )
        // A null name becomes an empty string, so both the click payload and the chevron's content
        // description are never null; an unnamed section still sends a FeedClick with an empty
        // title.
        val title = section.name.orEmpty()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp, bottom = 8.dp)
                .clickableWithBounce {
                    // The raw title is sent, not the toSectionTitleString form shown on screen;
                    // the safe call makes a tap do nothing when no callback is given.
                    onInteraction?.invoke(
                        TeaserInteraction.FeedClick(
                            title = title,
                            navigation = section.navigation,
                            trackingData = section.toTrackingInfo()
                        )
                    )
                },

            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Capping the width at 340dp and cutting the text to one ellipsized line keeps a long
            // name from pushing the chevron off the row.
            Text(
                text = title.toSectionTitleString(),
                modifier = Modifier
                    .widthIn(max = 340.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LegacyAppTheme.typography.feedExtras.sectionTitle.copy(
                    color = fixedDarkModeTextColor(LegacyAppTheme.colors.sectionTitleTextColor),
                ),
            )

            // The chevron appears only when taps are handled, and it takes the same
            // dark-mode-fixed color as the title text.
            if (onInteraction != null) {
                Image(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .size(12.dp),
                    painter = painterResource(R.drawable.chevron_right),
                    contentDescription = title,
                    colorFilter = ColorFilter.tint(fixedDarkModeTextColor(LegacyAppTheme.colors.sectionTitleTextColor)),
                )
            }
        }
    }
}
