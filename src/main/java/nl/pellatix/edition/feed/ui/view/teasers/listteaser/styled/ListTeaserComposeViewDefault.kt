/*
 * Draws a list teaser as a column: an optional divider, a tappable title row with a chevron, then
 * one item view per teaser item. Tapping the title reports to feedCallbacks.onListClick, but only
 * when the teaser has a listKey. Tapping an item goes through teaserClicked, with a copy of the
 * tracking data and the list title. Section type decides the horizontal inset shared by the title
 * row and the items.
 */
package nl.pellatix.edition.feed.ui.view.teasers.listteaser.styled

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.pellatix.edition.feed.R
import nl.pellatix.edition.feed.domain.model.SectionType
import nl.pellatix.edition.feed.domain.model.teaser.extra.ListTeaserItem
import nl.pellatix.edition.feed.domain.model.teaser.type.ListTeaser
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserStyle
import nl.pellatix.edition.feed.domain.model.teaser.type.ListTeaserType
import nl.pellatix.edition.feed.domain.model.tracking.FeedTrackingData
import nl.pellatix.edition.feed.domain.model.tracking.toListTeaserHeaderTrackingInfo
import nl.pellatix.edition.feed.ui.FeedCallbacks
import nl.pellatix.edition.feed.ui.view.BrandedDivider
import nl.pellatix.edition.feed.ui.view.teasers.listteaser.ListTeaserItemView
import nl.pellatix.edition.feed.ui.view.toListTeaserTitleString
import nl.pellatix.edition.feed.utils.clickableWithBounce
import nl.pellatix.edition.feed.utils.teaserClicked
import nl.pellatix.ui.compose.AppTheme

@Composable
fun ListTeaserComposeViewDefault(
    teaser: ListTeaser,
    trackingData: FeedTrackingData,
    feedCallbacks: FeedCallbacks,
    sectionType: SectionType,
    hasDivider: Boolean,
) {
    // Only DEFAULT sections get a 16dp horizontal inset on the title row and the items; every
    // other section type uses 0dp. The divider is never inset.
    val sectionPadding = if (sectionType == SectionType.DEFAULT) 16.dp else 0.dp
    // A null title becomes an empty string, so the text, the chevron's content description and the
    // click callback all receive a non-null value.
    val title = teaser.title.orEmpty()

    Column(
        Modifier.padding(top = AppTheme.dimensions.listTeaserTopPadding)
    ) {
        // The divider sits inside the top-padded column, so the top padding is applied above it.
        if (hasDivider) {
            BrandedDivider()
        }
        Row(
            modifier = Modifier
                .padding(horizontal = sectionPadding)
                .fillMaxWidth()
                .padding(top = AppTheme.dimensions.listTeaserTitleTopPadding)
                .clickableWithBounce {
                    // Without a listKey the row still takes clicks with the bounce effect, but
                    // nothing is reported.
                    teaser.listKey?.let { listKey ->
                        feedCallbacks.onListClick(
                            title,
                            listKey,
                            trackingData.toListTeaserHeaderTrackingInfo(teaser, title),
                        )
                    }
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title.toListTeaserTitleString(),
                style = AppTheme.typography.listTeaser.title,
                lineHeight = 17.sp,
            )
            // The chevron reuses the title as its content description and is tinted with the
            // theme's list title color.
            Image(
                painter = painterResource(R.drawable.chevron_right),
                contentDescription = title,
                modifier = Modifier
                    .padding(start = 4.dp, top = 4.dp)
                    .size(10.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.listTeaserTitleColor),
            )
        }
        Column(
            modifier = Modifier
                .padding(horizontal = sectionPadding)
                .fillMaxWidth(),
        ) {
            // A null teaserItems list renders only the header. The numbered flag comes from
            // listTeaserStyle and the bullet flag from listTeaserType, so both can be true at
            // once. The copied tracking data gets index + 1 as its first constructor value, so the
            // first item (index 0) passes 1.
            teaser.teaserItems?.forEachIndexed { index, item ->
                ListTeaserItemView(
                    teaserItem = item,
                    isNumberedList = teaser.listTeaserStyle == ListTeaserStyle.Numbered,
                    isBulletList = teaser.listTeaserType == ListTeaserType.Urgent,
                    index = index,
                    onItemClick = { teaserItem: ListTeaserItem ->
                        teaserItem.teaserClicked(
                            feedCallbacks = feedCallbacks,
                            trackingData = trackingData.copy(index + 1),
                            listTitle = teaser.title,
                        )
                    },
                )
            }
        }
    }
}
