/*
 * Renders a podcast teaser card in the feed. The card is an optional branded divider followed by a
 * clickable card whose size, padding, border and background depend on the section type and on
 * whether the teaser has its own background color. Inside the card, the image, labels, title and
 * play button are each drawn only when their data is present, with spacing chosen per section
 * type. A tap on the card goes through teaserClicked. A tap or long press on the play button goes
 * through onPodcastClick, which passes the podcast id and tracking info to the feed callbacks.
 */
package nl.pellatix.edition.feed.ui.view.teasers.podcast

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feed.domain.model.SectionType
import nl.pellatix.edition.feed.domain.model.teaser.type.PodcastTeaser
import nl.pellatix.edition.feed.domain.model.teaser.type.rectangleImageUrl
import nl.pellatix.edition.feed.domain.model.teaser.type.wideImageUrl
import nl.pellatix.edition.feed.domain.model.tracking.FeedTrackingData
import nl.pellatix.edition.feed.domain.model.tracking.toPodcastTeaserItemTrackingInfo
import nl.pellatix.edition.feed.ui.FeedCallbacks
import nl.pellatix.edition.feed.ui.utils.BackgroundColor
import nl.pellatix.edition.feed.ui.view.BrandedDivider
import nl.pellatix.edition.feed.utils.clickableWithBounce
import nl.pellatix.edition.feed.utils.fixedColor
import nl.pellatix.edition.feed.utils.hasBackgroundColor
import nl.pellatix.edition.feed.utils.teaserClicked
import nl.pellatix.edition.feed.utils.toSafeComposeColor
import nl.pellatix.ui.compose.AppTheme

@Composable
fun PodcastTeaserComposeView(
    teaser: PodcastTeaser,
    trackingData: FeedTrackingData,
    feedCallbacks: FeedCallbacks,
    sectionType: SectionType,
    hasDivider: Boolean,
    isBorderAlwaysVisible: Boolean,
) {
    // Labels, title and button content all use this color. It comes from the theme's primary text
    // color passed through fixedColor, with the teaser's own background color when one is set and
    // null when none is.
    val textColor = AppTheme.colors.textPrimary.fixedColor(backgroundColor = teaser.backgroundColor?.toSafeComposeColor())
    val podcastTeaserButtonColor = AppTheme.colors.podcastTeaserButtonColor
    // Only the play button's long-press uses this haptic feedback handle.
    val view = LocalHapticFeedback.current

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (hasDivider) {
            BrandedDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = AppTheme.colors.dividerColor,
                thickness = 1.dp,
            )
        }
        Column(
            modifier = teaser
                .generateTeaserModifier(sectionType, trackingData)
                .clickableWithBounce {
                    teaser.teaserClicked(feedCallbacks, trackingData)
                }.let {
                    // The border is drawn when the caller forces it or when the teaser has no
                    // background color. A colored teaser without the flag gets no border.
                    if (isBorderAlwaysVisible || !teaser.hasBackgroundColor()) {
                        it.border(
                            width = 1.dp,
                            color = AppTheme.colors.podcastTeaserBorderColor,
                        )
                    } else {
                        it
                    }
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Default and square swim lanes use the wide image and rectangle swim lanes use the
            // rectangle image. When the chosen URL is null, both the image and its bottom padding
            // are skipped. These when expressions list every SectionType with no else branch, so a
            // new section type must be added here to compile.
            val imageUrl: String? = when (sectionType) {
                SectionType.DEFAULT,
                SectionType.SWIM_LANE_SQUARE,
                -> teaser.wideImageUrl

                SectionType.SWIM_LANE_RECTANGLE -> teaser.rectangleImageUrl
            }

            imageUrl?.let {
                PodcastTeaserContentImage(
                    modifier = Modifier.padding(bottom = AppTheme.dimensions.imageFirstLinePadding),
                    image = it,
                    sectionType = sectionType,
                )
            }

            // This inset is shared by labels and title: 16dp for default and square lanes, 12dp
            // for rectangle lanes.
            val lateralPadding = when (sectionType) {
                SectionType.DEFAULT,
                SectionType.SWIM_LANE_SQUARE,
                -> 16.dp

                SectionType.SWIM_LANE_RECTANGLE -> 12.dp
            }

            teaser.labels?.let {
                PodcastTeaserContentLabelAndSubLabel(
                    modifier = Modifier.padding(bottom = AppTheme.dimensions.firstLineAndTitlePadding)
                        .padding(horizontal = lateralPadding),
                    item = it,
                    sectionType = sectionType,
                    contentColor = textColor,
                )
            }

            // Despite its name, this value is applied as the title's bottom padding, so rectangle
            // lanes keep the title only 4dp above the button.
            val topTitlePadding = when (sectionType) {
                SectionType.DEFAULT, SectionType.SWIM_LANE_SQUARE -> 16.dp
                SectionType.SWIM_LANE_RECTANGLE -> 4.dp
            }

            teaser.title?.let {
                PodcastTeaserContentTitle(
                    modifier = Modifier.padding(bottom = topTitlePadding)
                        .padding(horizontal = lateralPadding),
                    item = it,
                    sectionType = sectionType,
                    contentColor = textColor,
                )
            }

            // The button has its own interaction source, remembered across recompositions. Its
            // pressed state is handed to the button container as isContainerPressed. The
            // indication is set to null, so no default press indication is drawn.
            val interactionSource = remember { MutableInteractionSource() }
            val isPressed by interactionSource.collectIsPressedAsState()

            val bottomPadding = when (sectionType) {
                SectionType.DEFAULT, SectionType.SWIM_LANE_SQUARE -> 16.dp
                SectionType.SWIM_LANE_RECTANGLE -> 12.dp
            }

            // The horizontal padding reuses bottomPadding, so the button is inset 16dp on default
            // and square lanes and 12dp on rectangle lanes. A click and a long click both open the
            // podcast; the long click triggers a haptic pulse first.
            val modifierPodcastButton: Modifier =
                Modifier
                    .padding(bottom = bottomPadding)
                    .padding(horizontal = bottomPadding)
                    .combinedClickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onLongClick = {
                            view.performHapticFeedback(HapticFeedbackType.LongPress)
                            onPodcastClick(teaser, feedCallbacks, trackingData)
                        },
                        onClick = {
                            onPodcastClick(teaser, feedCallbacks, trackingData)
                        },
                    )

            // The button and its spacer are shown only when podcastId is non-null, which is the
            // same check onPodcastClick makes before firing the callback.
            teaser.podcastId?.let {
                // Swim lane teasers push the button to the bottom of the card
                if (sectionType != SectionType.DEFAULT) {
                    // Inside the fixed-height swim lane card, the weighted spacer takes up the
                    // leftover height.
                    Spacer(Modifier.weight(1f))
                }

                PodcastTeaserButtonContainerView(
                    modifier = modifierPodcastButton,
                    length = teaser.podcastLength,
                    sectionType = sectionType,
                    isContainerPressed = isPressed,
                    buttonColor = podcastTeaserButtonColor,
                    contentColor = textColor,
                )
            }

            // Every card ends with a full-width line in the primary text color, including cards
            // without a podcast button.
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.textPrimary,
                thickness = AppTheme.dimensions.podcastTeaserBottomLineThickness,
            )
        }
    }
}

@Composable
private fun PodcastTeaser.generateTeaserModifier(type: SectionType, data: FeedTrackingData): Modifier {
    // Default cards without a background color get a 16dp horizontal margin here. Colored default
    // cards get theirs in the background branch below instead. Swim lane cards get 0dp.
    val property = if (type == SectionType.DEFAULT && !hasBackgroundColor()) {
        16.dp
    } else {
        0.dp
    }
    // In swim lanes, a teaserPosition of 1 gives 0dp and a position of 2 gives a 16dp start gap
    // between it and the previous card.
    val padding = if (type != SectionType.DEFAULT && data.teaserPosition > 1) {
        16.dp
    } else {
        0.dp
    }

    // Swim lane cards take a fixed width and height from the section type, falling back to 0dp
    // when either is null. fillMaxSize then fills those fixed bounds. Default cards only fill the
    // available width.
    var modifier = Modifier
        .padding(horizontal = property, vertical = type.containerVerticalPadding)
        .padding(start = padding)
        .let { if (type == SectionType.DEFAULT) it.fillMaxWidth() else it.width(type.itemWidth ?: 0.dp).height(type.itemHeight ?: 0.dp).fillMaxSize() }
        .let { current ->
            type.aspectRatio?.let {
                // The aspect ratio is applied only when the section type defines one; otherwise
                // the chain is left unchanged.
                current.aspectRatio(it)
            } ?: current
        }

    // The padding comes before the background, so on default cards the color starts 16dp in from
    // each side. Swim lane cards are colored edge to edge.
    if (hasBackgroundColor()) {
        val paddingValue = if (type == SectionType.DEFAULT) 16.dp else 0.dp
        modifier = modifier.padding(horizontal = paddingValue).background(BackgroundColor(backgroundColor))
    }

    return modifier
}

private fun onPodcastClick(
    teaser: PodcastTeaser,
    feedCallbacks: FeedCallbacks,
    trackingData: FeedTrackingData,
) {
    // With a null podcastId, nothing is called.
    teaser.podcastId?.let {
        feedCallbacks.onPodcastClick(it, trackingData.toPodcastTeaserItemTrackingInfo(teaser))
    }
}
