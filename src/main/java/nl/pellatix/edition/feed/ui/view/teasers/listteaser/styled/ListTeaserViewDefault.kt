/*
 * Renders one feed list-teaser group as a column: an optional divider, a clickable title row with
 * a chevron, then the group's teasers either as a timeline or as a stacked list of item views. The
 * section type decides whether the content gets side padding and how title fonts scale. Title
 * clicks become a ListClick interaction. Item clicks go through teaserClicked with the group's raw
 * title, so both paths report into the same onInteraction callback.
 */
package nl.pellatix.edition.feed.ui.view.teasers.listteaser.styled

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.component.teaser.applyTeaserFontScaling
import nl.pellatix.edition.feature.feed.R
import nl.pellatix.edition.feed.models.groups.FeedListTeaserGroupViewData
import nl.pellatix.edition.feed.tracking.toTrackingInfo
import nl.pellatix.edition.feed.ui.view.toListTeaserTitleString
import nl.pellatix.edition.feed.ui.view.teasers.listteaser.ListTeaserItemView
import nl.pellatix.edition.feed.ui.view.teasers.timelines.TimelinesTeaser
import nl.pellatix.edition.list.teaser.ui.teaserClicked
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserStyle
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserType
import nl.pellatix.edition.ui.components.divider.BrandedDivider
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.ui.compose.LegacyAppTheme

/**
 * Draws nothing when the group has no teaser list; otherwise styles the list by listTeaserStyle
 * and listTeaserType.
 */
@Composable
fun ListTeaserViewDefault(
    teaser: FeedListTeaserGroupViewData,
    onInteraction: (TeaserInteraction) -> Unit,
    sectionType: SectionType,
    showDivider: Boolean,
) {
    // A null teaser list returns before any layout, so the divider and title are skipped too, not
    // just the items.
    val teaserGroupTeasers = teaser.teasers ?: return

    // Only DEFAULT sections get the themed side inset, resolved for the current screen size; every
    // other section type lays out edge to edge with 0.dp.
    val horizontalPadding =
        if (sectionType == SectionType.DEFAULT)
            AppTheme.dimensions.teaserContainerHorizontalPadding.get(AppTheme.size)
        else
            0.dp

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(top = AppTheme.dimensions.listTeaserTopPadding.get(AppTheme.size)),
    ) {
        // A null title becomes an empty string, which is then used for the visible text, the
        // chevron's content description and the ListClick payload.
        val title = teaser.title.orEmpty()

        if (showDivider) {
            BrandedDivider(
                color = LegacyAppTheme.colors.sectionDividerColor,
                modifier = Modifier.padding(
                    horizontal = AppTheme.dimensions.teaserDividerHorizontalPadding
                        .get(AppTheme.size)
                ),
                thickness = AppTheme.dimensions.listTeaserDividerThickness
                    .get(AppTheme.size)
            )
        }

        // The click modifier comes after both paddings, so the tappable area is the padded,
        // full-width row and excludes the top and side insets.
        Row(
            modifier = Modifier
                .padding(top = AppTheme.dimensions.listTeaserTitleTopPadding.get(AppTheme.size))
                .padding(horizontal = horizontalPadding)
                .fillMaxWidth()
                .clickableWithBounce {
                    // With no listKey the click emits no interaction at all.
                    teaser.listKey?.let {
                        onInteraction.invoke(
                            TeaserInteraction.ListClick(
                                title,
                                it,
                                trackingData = teaser.toTrackingInfo()
                            )
                        )
                    }
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = title.toListTeaserTitleString(),
                style = LegacyAppTheme.typography.listTeaser.title.applyTeaserFontScaling(sectionType),
            )
            // The chevron reuses the title as its accessibility label and is tinted with the list
            // title colour so it matches the text.
            Image(
                painter = painterResource(R.drawable.chevron_right),
                contentDescription = title,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(10.dp),
                colorFilter = ColorFilter.tint(LegacyAppTheme.colors.listTeaserTitleColor)
            )
        }

        // Only the Timeline style switches to the timeline renderer; Numbered, any other style and
        // a null style all fall through to the plain list below.
        if (teaser.listTeaserStyle == ListTeaserStyle.Timeline) {
            // Side padding is applied before fillMaxWidth, and the 16.dp top gap is applied after
            // it, inside the padded width.
            TimelinesTeaser(
                Modifier
                    .padding(horizontal = horizontalPadding)
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                teaserGroupTeasers,
                sectionType,
                onItemClickListener = {
                    it.teaserClicked(onInteraction, teaser.title)
                }
            )
        } else {
            Column(
                modifier = Modifier
                    .padding(horizontal = horizontalPadding)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The style is read once here, so each item in the loop is compared against the
                // same value.
                val listTeaserStyle = teaser.listTeaserStyle

                // Each item gets its zero-based position, for example 0, 1, 2 for three teasers.
                // Numbering is on only for the Numbered style, and labels show only for the Urgent
                // type. Item clicks pass teaser.title as it is, which may be null, rather than the
                // empty-string fallback.
                teaserGroupTeasers.forEachIndexed { index, listTeaser ->
                    ListTeaserItemView(
                        item = listTeaser,
                        isNumbered = listTeaserStyle == ListTeaserStyle.Numbered,
                        showLabels = teaser.listTeaserType == ListTeaserType.Urgent,
                        index = index,
                        onItemClickListener = {
                            it.teaserClicked(onInteraction, teaser.title)
                        }
                    )
                }
            }
        }
    }
}
