/*
 * Renders a list teaser as a vertical timeline in Compose. TimelinesTeaserList puts each item in a
 * LazyColumn and tells TimelinesTeaserItemContent whether another item follows, so the timeline
 * decoration and separator stop at the last entry. Each row places a TimelineDot beside a
 * clickable column. That column holds the published time from PublishedAtRow, the title with an
 * optional premium inline badge, and an image that ListTeaserImage picks by image type. Clicks are
 * passed up as ListInteraction values that carry the resolved list title and a one-based position,
 * and a load-more button is added only when the view data reports more teasers.
 */
package nl.pellatix.edition.list.teaser.ui.timeline

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import nl.pellatix.common.dateformatter.parseDate
import nl.pellatix.edition.feature.component.teaser.applyTeaserFontScaling
import nl.pellatix.edition.list.teaser.R
import nl.pellatix.edition.list.teaser.ui.ListInteraction
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemImageViewData
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewData
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserViewData
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.image.AkamaiImage
import nl.pellatix.edition.ui.components.image.AkamaiImageSource
import nl.pellatix.edition.ui.components.image.AkamaiImageType
import nl.pellatix.edition.ui.components.image.ImagePresenter
import nl.pellatix.edition.ui.components.label.getInlineContentMapForLabels
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.load.LoadMoreButton
import nl.pellatix.edition.ui.components.load.LoadMoreButtonViewData
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.resources
import nl.pellatix.readhistory.ui.ReadHistoryState
import nl.pellatix.readhistory.ui.applyReadHistory
import nl.pellatix.readhistory.ui.rememberReadHistoryState
import nl.pellatix.ui.compose.LegacyAppTheme
import nl.pellatix.ui.icon.dpg

@Composable
fun TimelinesTeaserList(
    viewData: ListTeaserViewData,
    sectionType: SectionType,
    loadMoreButtonViewData: LoadMoreButtonViewData,
    onInteraction: (ListInteraction) -> Unit
) {
    // Every item except the last one is followed by another item on the timeline.
    fun hasNext(index: Int): Boolean {
        // With three items lastIndex is 2, so indices 0 and 1 give true and index 2 gives false;
        // an empty list has lastIndex -1 but emits no items, so this is never called.
        return index < viewData.items.lastIndex
    }

    // The title is resolved once from resources and reused by every click callback below; a null
    // title becomes an empty string in the interactions.
    val title = viewData.title?.invoke(resources()) ?: ""
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Items are keyed by shortId, so shortIds must be unique within the list because
        // LazyColumn rejects duplicate keys.
        viewData.items.forEachIndexed { index, itemData ->
            item(key = itemData.shortId) {
                Box(
                    modifier = Modifier.restrictedContentWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // teaserPosition is one-based, so the first item reports 1 and the third
                    // reports 3, while sectionPosition is always 1 here.
                    TimelinesTeaserItemContent(
                        data = itemData,
                        type = sectionType,
                        showSeparator = hasNext(index),
                        onClick = {
                            onInteraction(
                                ListInteraction.ItemClick(
                                    listTitle = title,
                                    itemViewData = itemData,
                                    teaserPosition = index + 1,
                                    sectionPosition = 1
                                )
                            )
                        }
                    )
                }
            }
        }

        // The load-more entry comes after all teasers and reports the same resolved title together
        // with the whole list view data.
        if (viewData.hasMoreTeasers) {
            item {
                LoadMoreButton(
                    viewData = loadMoreButtonViewData,
                    onClick = {
                        onInteraction(ListInteraction.LoadMoreList(title, viewData))
                    }
                )
            }
        }
    }
}

@Composable
fun TimelinesTeaserItemContent(
    modifier: Modifier = Modifier,
    data: ListTeaserItemViewData,
    type: SectionType,
    showSeparator: Boolean = false,
    onClick: () -> Unit,
) {
    // IntrinsicSize.Min gives the Row a bounded height equal to its tallest child's minimum
    // intrinsic height, which lets the dot's fillMaxHeight stretch to match the content column.
    Row(
        modifier = modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Only the dot receives the item's remembered read-history state, and its decoration is
        // drawn only when another item follows.
        TimelineDot(
            modifier = Modifier
                .fillMaxHeight()
                .padding(end = 12.dp),
            showDecoration = showSeparator,
            lineColor = LegacyAppTheme.colors.textPrimary,
            backgroundColor = LegacyAppTheme.colors.background,
            pointShape = LegacyAppTheme.decorations.timelineDecoration.timePointShape,
            dashedLineColor = LegacyAppTheme.colors.timelineTeaserTimeDotColor,
            state = rememberReadHistoryState(data.readHistory).value,
        )

        // Only this column handles clicks, not the dot, and its bottom padding sets the gap
        // between timeline entries.
        Column(
            modifier = Modifier
                .clickableWithBounce(onClick = { onClick() })
                .fillMaxWidth()
                .padding(bottom = Spacing.x200),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The published-time row receives null for the read-history state, unlike the dot.
            PublishedAtRow(data, null)

            Row(
                modifier = Modifier
                    .padding(top = Spacing.x100)
                    .applyReadHistory(null),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                val textStyle =
                    LegacyAppTheme.typography.timelineTeaser.title.applyTeaserFontScaling(type)
                // The line height is passed to Text separately because a SpanStyle built from the
                // text style does not carry line height.
                val title = buildAnnotatedString {
                    withStyle(style = textStyle.toSpanStyle()) {
                        append(data.title)
                    }

                    if (data.premiumLabelViewData is PremiumLabelViewData.PremiumLabel) {
                        // This placeholder is drawn only if the map from
                        // getInlineContentMapForLabels has an entry under this same id, and it is
                        // appended only for PremiumLabel.
                        appendInlineContent(id = "paidBadgeId")
                    }
                }

                // The weight makes the title take the width left after the fixed-size image box,
                // so long titles wrap instead of pushing the image out.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = Spacing.x200)
                        .applyReadHistory(null),
                    text = title,
                    lineHeight = textStyle.lineHeight,
                    inlineContent = getInlineContentMapForLabels(
                        modifier = Modifier.padding(start = Spacing.x050),
                        premiumLabelViewData = data.premiumLabelViewData
                    )
                )

                // The box reserves the image square even when there is no image, which keeps the
                // title widths the same across items.
                Box(
                    modifier = Modifier
                        .size(LegacyAppTheme.decorations.timelineDecoration.imageSize),
                    contentAlignment = Alignment.TopStart
                ) {
                    ListTeaserImage(data.image)
                }
            }

            if (showSeparator) {
                // The separator appears under every item except the last, matching the dot's
                // decoration.
                LegacyAppTheme.decorations.timelineDecoration.Separator(Modifier)
            }
        }
    }
}

@Composable
fun ListTeaserImage(data: ListTeaserItemImageViewData?) {
    // The when covers both image kinds plus null, and null draws nothing inside the reserved box.
    when (data) {
        is ListTeaserItemImageViewData.Akamai -> {
            // The requested width is imageSize in pixels for the current density, truncated to an
            // Int; for example, 80.dp at density 2.75 gives 220.
            AkamaiImage(
                null,
                imageType = AkamaiImageType.ResizeWidth(
                    imageId = data.id,
                    width = with(LocalDensity.current) {
                        LegacyAppTheme.decorations.timelineDecoration.imageSize.toPx()
                    }.toInt(),
                    seoSlug = data.seoSlug
                ),
                modifier = Modifier
                    .fillMaxSize(),
                imageSource = AkamaiImageSource.Article,
            )
        }

        is ListTeaserItemImageViewData.Url -> {
            // URL images go through ImagePresenter with the logo placeholder drawable.
            ImagePresenter(
                data = data.imageSource,
                modifier = Modifier
                    .fillMaxSize(),
                placeHolderId = Icons.dpg.logo.logoPlaceholderDrawable
            )
        }

        null -> Unit
    }
}

@Composable
fun PublishedAtRow(
    data: ListTeaserItemViewData,
    state: ReadHistoryState?,
) {
    Row(
        modifier = Modifier.applyReadHistory(state),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // When publishedAt is null an empty Text is still emitted; otherwise parseDate formats the
        // value with the hour postfix string resource.
        val date = data.publishedAt?.let {
            parseDate(it, stringResource(R.string.TimelineTeaser_publishedat_uur_postfix))
        } ?: ""

        Text(
            text = date,
            style = LegacyAppTheme.typography.timelineTeaser.publishTime
        )
    }
}
