/*
 * Draws a default-styled section header: a thick divider above a tappable row holding the section
 * name on one line and a chevron tinted in the same title colour. Tapping the row builds tracking
 * data from the zero-based tile and section indexes. It passes the name, the section id and the
 * derived tracking info to feedCallbacks.onFeedClick. The fallback for a missing name is computed
 * once and shared by the title text, the chevron's content description and the click callback.
 */
package nl.pellatix.edition.feed.ui.view.teasers.sectionheader.styled

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feed.R
import nl.pellatix.edition.feed.domain.model.Section
import nl.pellatix.edition.feed.domain.model.tracking.FeedTrackingData
import nl.pellatix.edition.feed.domain.model.tracking.toSectionHeaderTackingInfo
import nl.pellatix.edition.feed.ui.FeedCallbacks
import nl.pellatix.edition.feature.component.teaser.toSectionTitleString
import nl.pellatix.edition.feed.utils.clickableWithBounce
import nl.pellatix.edition.feed.utils.fixedDarkModeColor
import nl.pellatix.ui.compose.AppTheme

@Composable
internal fun SectionHeaderComposeViewDefault(
    section: Section,
    feedCallbacks: FeedCallbacks,
    tileIndex: Int,
    sectionIndex: Int
) {

    // A null name falls back to an empty string, so the title, content description and click
    // callback all get a non-null value. The tracking data still receives the raw, possibly null,
    // section.name.
    val name = section.name ?: ""

    Column(
        modifier = Modifier
            .padding(top = 32.dp)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Divider(
            color = AppTheme.colors.textPrimary,
            thickness = 3.dp,
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp, bottom = 8.dp)
                .clickableWithBounce {
                    // Tracking positions are 1-based
                    val trackingData = FeedTrackingData(tileIndex + 1, sectionIndex + 1, section.name)
                    // Reports the name, id and tracking info; for example, tileIndex 0 and
                    // sectionIndex 2 are sent as positions 1 and 3.
                    feedCallbacks.onFeedClick.invoke(
                        name,
                        section.id,
                        trackingData.toSectionHeaderTackingInfo(
                            section
                        )
                    )
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title is kept to one unwrapped line and is cut with an ellipsis when it is too
            // long.
            Text(
                text = name.toSectionTitleString(),
                style = AppTheme.typography.feedExtras.sectionTitle.copy(
                    color = AppTheme.colors.sectionTitleTextColor.fixedDarkModeColor()
                ),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )

            // The chevron uses the same fixed dark-mode title colour as the text and reuses the
            // name as its content description.
            Image(
                painterResource(R.drawable.chevron_right),
                contentDescription = name,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .size(12.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.sectionTitleTextColor.fixedDarkModeColor())
            )
        }
    }
}
