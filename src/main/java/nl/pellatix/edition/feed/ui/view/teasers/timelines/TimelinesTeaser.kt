/*
 * Renders teasers as a vertical timeline. Each row shows a point marker, an optional dashed
 * connector, the publish time, the title with an optional premium badge, and an image.
 * TimelinesTeaser maps view data to UI models and sends clicks back to the source item.
 * TimelinesTeaserContent composes every row at once in a Column. TimelinesTeaserLazyContent
 * composes rows lazily and can append a load-more button. All three draw rows through
 * TimelinesTeaserItemContent, passing showDashedLine false for the last shown row so the connector
 * ends at the final point.
 */
package nl.pellatix.edition.feed.ui.view.teasers.timelines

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle

import nl.pellatix.common.dateformatter.parseDate
import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.component.teaser.applyTeaserFontScaling
import nl.pellatix.edition.feature.feed.R
import nl.pellatix.edition.feed.models.HomeListFeedViewData
import nl.pellatix.edition.feed.ui.FeedMoreButtonState
import nl.pellatix.edition.feed.ui.view.BrandedFeedMoreButton
import nl.pellatix.edition.feed.ui.view.toListTeaserItemTitleString
import nl.pellatix.edition.feed.ui.view.teasers.timelines.model.TimelinesTeaserItemUiModel
import nl.pellatix.edition.feed.ui.view.teasers.timelines.model.mapToTimelineFromHomefeedResponse
import nl.pellatix.edition.feed.ui.view.teasers.timelines.model.mapToTimelineFromListResponse
import nl.pellatix.edition.list.teaser.ui.teaserClicked
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewData
import nl.pellatix.edition.list.teaser.ui.timeline.DashedLine
import nl.pellatix.edition.list.teaser.ui.timeline.TimePoint
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.image.ImagePresenter
import nl.pellatix.edition.ui.components.label.getInlineContentMapForLabels
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.readhistory.ui.applyReadHistory
import nl.pellatix.readhistory.ui.rememberReadHistoryState
import nl.pellatix.ui.compose.LegacyAppTheme
import nl.pellatix.ui.icon.dpg

/**
 * Entry point that takes view data and hands the mapped models to TimelinesTeaserContent,
 * translating model clicks back into clicks on the original ListTeaserItemViewData.
 */
@Composable
fun TimelinesTeaser(
    modifier: Modifier = Modifier,
    list: List<ListTeaserItemViewData>,
    sectionType: SectionType,
    onItemClickListener: (ListTeaserItemViewData) -> Unit
) {
    // mapNotNull drops items whose mapping returns null, so positions in timeLines no longer line
    // up with positions in list. This is why the click handler below finds the source item by id
    // and not by index.
    val timeLines = list.mapNotNull {
        it.mapToTimelineFromHomefeedResponse()
    }
    // The click searches list for the first item whose shortId equals the model id. If two items
    // share a shortId, the earlier one is reported. If none matches, the click is silently
    // ignored.
    TimelinesTeaserContent(modifier, timeLines, sectionType) { timeLineItem ->
        list.firstOrNull { listTeaser ->
            listTeaser.shortId == timeLineItem.id
        }?.let {
            onItemClickListener(it)
        }
    }
}

/**
 * Eager variant that composes every item in one Column, so it suits short lists. An empty list
 * gives an empty Column.
 */
@Composable
fun TimelinesTeaserContent(
    modifier: Modifier = Modifier,
    list: List<TimelinesTeaserItemUiModel>,
    sectionType: SectionType,
    onItemClick: (TimelinesTeaserItemUiModel) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the last row has no connector. For three items, indices 0 and 1 get the dashed line
        // and index 2 does not. A single item has lastIndex 0, so it gets no line.
        list.forEachIndexed { index, item ->
            TimelinesTeaserItemContent(
                model = item,
                sectionType = sectionType,
                showDashedLine = index < list.lastIndex,
                onClick = { onItemClick(item) }
            )
        }
    }
}

/**
 * Lazy variant for a full list response. It composes rows on demand and adds a load-more button
 * when the response reports more teasers.
 */
@Composable
fun TimelinesTeaserLazyContent(
    modifier: Modifier = Modifier,
    result: HomeListFeedViewData,
    sectionType: SectionType,
    onInteraction: (TeaserInteraction) -> Unit,
    moreButtonState: FeedMoreButtonState,
    title: String? = null
) {
    // Each mapped model is paired with its source item. The click can then call teaserClicked on
    // the source directly, without an id lookup.
    val listItems: List<Pair<TimelinesTeaserItemUiModel?, ListTeaserItemViewData>> =
        result.listTeaser.items.map { listItem ->
            listItem.mapToTimelineFromListResponse() to listItem
        }
    // Index of the last pair that has a model. For items A, null, B, null this gives 2, so A at 0
    // shows the line and B at 2 does not. It is -1 when nothing maps, and then no rows are emitted
    // at all.
    val lastMappedIndex = listItems.indexOfLast { it.first != null }
    return LazyColumn(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The index counts every list item, including items whose mapping is null and which are not
        // shown. The dashed line stops at the last item that maps to a timeline model.
        listItems.forEachIndexed { index, pair ->
            pair.first?.let {
                // The model id is the lazy item key. Ids must be unique across the list, because
                // LazyColumn rejects duplicate keys.
                item(key = it.id) {
                    // The Box limits the row to the restricted content width. The LazyColumn's
                    // CenterHorizontally alignment then centres that narrower box on wide screens.
                    Box(
                        Modifier
                            .restrictedContentWidth(),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The click reports the source item through onInteraction and passes along
                        // the mapped model's title.
                        TimelinesTeaserItemContent(
                            model = it,
                            sectionType = sectionType, showDashedLine = index < lastMappedIndex,
                            onClick = { pair.second.teaserClicked(onInteraction, it.title) }
                        )
                    }
                }
            }
        }

        // The button row is only added when the response has more teasers. It sits after all
        // timeline rows.
        if (result.listTeaser.hasMoreTeasers) {
            item {
                // A click sends a LoadMoreList interaction that starts at the response's
                // lastTeaserNumber, keyed by the string form of title. Tracking properties for the
                // button are attached to it.
                BrandedFeedMoreButton(
                    state = moreButtonState, title = title,
                    onClick = {
                        val trackingProps = mutableMapOf(
                            "type" to "button",
                            "list_name" to title.toString(),
                            "text" to "meer $title"
                        )
                        onInteraction(
                            TeaserInteraction.LoadMoreList(
                                listKey = title.toString(),
                                startPosition = result.listTeaser.lastTeaserNumber,
                                trackingData = trackingProps,
                            )
                        )
                    }
                )
            }
        }
    }
}

/**
 * Draws one timeline row, with a left column holding the marker and connector and a right column
 * holding the clickable content. showDashedLine switches the connector, the marker decoration and
 * the bottom separator together.
 */
@Composable
internal fun TimelinesTeaserItemContent(
    modifier: Modifier = Modifier,
    model: TimelinesTeaserItemUiModel,
    sectionType: SectionType,
    showDashedLine: Boolean = false,
    onClick: () -> Unit,
) {
    // One read-history state is applied to both the marker and the content, so both render the
    // same read status.
    val readHistoryState = rememberReadHistoryState(item = model.readHistory)
    // IntrinsicSize.Min sizes the row to its content's minimum intrinsic height. This gives
    // fillMaxHeight in the left Box a bounded height, so the dashed line spans the whole row down
    // towards the next point.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,

        ) {
        // The Box fills the row height and is top-centre aligned. The line is drawn first and the
        // TimePoint on top of it, so the point sits over the start of the line.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .padding(end = Spacing.X150),
            contentAlignment = Alignment.TopCenter,
        ) {
            // Timeline decoration
            if (showDashedLine) {
                // Width Size.X0125 matches the top padding of the content column, which keeps the
                // line's offset consistent with the content.
                DashedLine(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(Size.X0125),
                    color = LegacyAppTheme.colors.colorNumberedListNumberTextColor,
                )
            }
            // showDecoration follows showDashedLine, so the last point is drawn without the
            // decoration that joins it to a following line.
            TimePoint(
                modifier = Modifier.applyReadHistory(readHistoryState.value),
                lineColor = LegacyAppTheme.colors.textPrimary,
                backgroundColor = LegacyAppTheme.colors.background,
                pointShape = LegacyAppTheme.decorations.timelineDecoration.timePointShape,
                showDecoration = showDashedLine
            )
        }
        // The content including the publish time, title and image
        Column(
            modifier = Modifier
                .applyReadHistory(readHistoryState.value)
                .clickableWithBounce(
                    onClick = onClick,
                )
                .fillMaxWidth()
                .padding(top = Size.X0125, bottom = Spacing.X200),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The publish time is formatted by parseDate using a localised postfix string resource
            // as its label.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Publish time
                Text(
                    text = parseDate(
                        model.publishedAt,
                        label = stringResource(R.string.TimelineTeaser_publishedat_uur_postfix),
                    ),
                    style = LegacyAppTheme.typography.timelineTeaser.publishTime,
                )
            }

            // The title takes weight 1f, so it wraps within the remaining width while the image
            // box keeps its fixed themed size at the end of the row.
            Row(
                modifier = Modifier.padding(top = Spacing.X050),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The title style is scaled for the section type. Its lineHeight is also passed to
                // Text, so the annotated string keeps the scaled line spacing.
                val teaserClickTitleTextStyleFontScaling =
                    LegacyAppTheme.typography.timelineTeaser.title.applyTeaserFontScaling(sectionType = sectionType)
                val annotatedString = buildAnnotatedString {
                    // The title span gets a baseline shift derived from the premium label data,
                    // which aligns the text with an inline badge when one follows.
                    withStyle(
                        style = teaserClickTitleTextStyleFontScaling
                            .toSpanStyle().copy(
                                baselineShift = BaselineShift(
                                    PremiumLabelViewData.None.getTextBaselineShift(
                                        model.premiumLabelViewData
                                    )
                                )
                            ),
                    ) {
                        // The trailing space separates the title text from a badge appended after
                        // it.
                        append(model.title.toListTeaserItemTitleString() + " ")
                    }
                    if (model.premiumLabelViewData is PremiumLabelViewData.PremiumLabel) {
                        // The badge is drawn from the entry with this id in inlineContentMap. The
                        // id here and the keys built by getInlineContentMapForLabels must agree
                        // for the badge to appear.
                        appendInlineContent("paidBadgeId")
                    }
                }
                val inlineContentMap: Map<String, InlineTextContent> = getInlineContentMapForLabels(
                    premiumLabelViewData = model.premiumLabelViewData
                )
                // Title
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = Spacing.X200),
                    text = annotatedString,
                    lineHeight = teaserClickTitleTextStyleFontScaling.lineHeight,
                    inlineContent = inlineContentMap
                )
                // Image
                Box(
                    modifier = Modifier.size(LegacyAppTheme.decorations.timelineDecoration.imageSize),
                    contentAlignment = Alignment.TopStart
                ) {
                    // orEmpty keeps the data argument non-null when the model has no image or no
                    // image source. The placeholder drawable is passed for ImagePresenter to use.
                    ImagePresenter(
                        modifier = Modifier.fillMaxSize(),
                        data = model.image?.imageSource.orEmpty(),
                        placeHolderId = Icons.dpg.logo.logoPlaceholderDrawable,
                    )
                }
            }
            // The separator follows the same rule as the dashed line, so the last row has no
            // separator beneath it.
            if (showDashedLine) {
                LegacyAppTheme.decorations.timelineDecoration.Separator(
                    modifier = Modifier
                )
            }
        }
    }
}
