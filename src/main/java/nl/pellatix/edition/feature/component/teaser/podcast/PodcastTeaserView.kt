/*
 * Renders one podcast teaser as a column. The column holds an optional divider on top, then a
 * clickable card with the image, labels, title, play button and an optional bottom line.
 * generateTeaserModifier sets the card's size, padding and background from the section type and
 * the teaser's background flag. PodcastTeaserView then chains click bounce, border and
 * read-history styling onto that modifier. A tap on the card goes through teaserClicked, and a tap
 * or long press on the play button goes through playButtonClicked; both hand the event to
 * onInteraction. One text color override is computed once and passed to the labels, title and
 * button controls.
 */
package nl.pellatix.edition.feature.component.teaser.podcast

import nl.pellatix.edition.feature.component.TeaserInteraction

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
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feature.component.behaviour.playButtonClicked
import nl.pellatix.edition.feature.component.behaviour.teaserClicked
import nl.pellatix.edition.feature.component.model.teasers.PodcastTeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.rectangleImageUrl
import nl.pellatix.edition.feature.component.model.teasers.wideImageUrl
import nl.pellatix.edition.feature.component.style.brandBackgroundColor
import nl.pellatix.edition.feature.component.utils.fixTextColorWithBackground
import nl.pellatix.edition.feature.component.utils.containerVerticalPadding
import nl.pellatix.edition.feature.component.utils.itemHeight
import nl.pellatix.edition.feature.component.utils.itemWidth
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.divider.BrandedDivider
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.readhistory.ui.applyReadHistory
import nl.pellatix.readhistory.ui.rememberReadHistoryState
import nl.pellatix.ui.compose.LegacyAppTheme

@Composable
fun PodcastTeaserView(
    teaser: PodcastTeaserViewData,
    onInteraction: (TeaserInteraction) -> Unit,
    sectionType: SectionType,
    showDivider: Boolean,
    forceBorder: Boolean,
    showBorder: Boolean = true,
) {
    // The state's value is applied last in the card modifier chain through applyReadHistory, so
    // the read styling covers the whole card.
    val readHistoryState = rememberReadHistoryState(teaser.readHistory)
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Null means the children keep their own default colors. With a background color, the
        // primary text color is adjusted against the resolved brand background so text stays
        // visible on it.
        val textColorOverride = if (teaser.hasBackgroundColor) {
            fixTextColorWithBackground(AppTheme.colors.textPrimary, brandBackgroundColor(teaser.backgroundColor))
        } else {
            null
        }

        // The divider sits outside the clickable card, so it takes no part in the bounce, border
        // or read-history styling.
        if (showDivider) {
            BrandedDivider(
                color = LegacyAppTheme.colors.dividerColor,
                modifier = Modifier.padding(
                    horizontal = AppTheme.dimensions.teaserDividerHorizontalPadding.get(AppTheme.size),
                )
            )
        }

        // The border needs showBorder and then either forceBorder or no background color. For
        // example, showBorder=true, forceBorder=false and hasBackgroundColor=true gives no border,
        // but forceBorder=true would add it.
        val modifier =
            generateTeaserModifier(teaser, sectionType)
                .clickableWithBounce { teaser.teaserClicked(onInteraction) }
                .conditional(showBorder && (forceBorder || !teaser.hasBackgroundColor)) {
                    border(
                        width = 1.dp,
                        color = LegacyAppTheme.colors.teaserBorderColor,
                    )
                }
                .applyReadHistory(readHistoryState.value)

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Only the rectangle swim lane uses the rectangle image; the other two types use the
            // wide one. If the chosen URL is null, no image is drawn.
            val imageUrl = when (sectionType) {
                SectionType.DEFAULT -> teaser.wideImageUrl
                SectionType.SWIM_LANE_SQUARE -> teaser.wideImageUrl
                SectionType.SWIM_LANE_RECTANGLE -> teaser.rectangleImageUrl
            }
            imageUrl?.let {
                PodcastTeaserContentImage(
                    modifier = Modifier
                        .padding(bottom = AppTheme.dimensions.imageFirstLinePadding.get(AppTheme.size)),
                    avatarImage = it,
                    sectionType = sectionType,
                )
            }

            // This side padding is shared by the labels, title and play button: 16dp for default
            // and square, 12dp for rectangle.
            val sidePadding = when (sectionType) {
                SectionType.DEFAULT -> 16.dp
                SectionType.SWIM_LANE_SQUARE -> 16.dp
                SectionType.SWIM_LANE_RECTANGLE -> 12.dp
            }
            teaser.labels?.let {
                PodcastTeaserContentLabelAndSubLabel(
                    modifier = Modifier
                        .padding(bottom = AppTheme.dimensions.firstLineAndTitlePadding.get(AppTheme.size))
                        .padding(horizontal = sidePadding),
                    item = it,
                    sectionType = sectionType,
                    color = textColorOverride
                )
            }

            // The gap under the title shrinks with the section type: 16dp for default, 10dp for
            // square and 4dp for rectangle.
            val titleBotomPadding = when (sectionType) {
                SectionType.DEFAULT -> 16.dp
                SectionType.SWIM_LANE_SQUARE -> 10.dp
                SectionType.SWIM_LANE_RECTANGLE -> 4.dp
            }
            teaser.title?.let {
                PodcastTeaserContentTitle(
                    modifier = Modifier
                        .padding(bottom = titleBotomPadding)
                        .padding(horizontal = sidePadding),
                    item = it,
                    sectionType = sectionType,
                    color = textColorOverride
                )
            }

            // The interaction source is remembered so that the pressed state survives
            // recomposition. isPressed drives the button's bounce instead of a ripple, because
            // indication is null.
            val interactionSources = remember { MutableInteractionSource() }
            val isPressed by interactionSources.collectIsPressedAsState()
            val haptic = LocalHapticFeedback.current

            // The play button appears only when podcastId is non-null.
            teaser.podcastId?.let {
                // Swim lane cards have a fixed height, so the weighted spacer pushes the button to
                // the bottom. Default cards have no fixed height and keep the button right under
                // the title.
                if (sectionType != SectionType.DEFAULT) {
                    Spacer(modifier = Modifier.weight(1f))
                }

                // A long press gives haptic feedback and then does the same play action as a
                // normal click.
                val button = Modifier
                    .padding(bottom = sidePadding)
                    .padding(horizontal = sidePadding)
                    .combinedClickable(
                        interactionSource = interactionSources,
                        indication = null,
                        onLongClick = {
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            teaser.playButtonClicked(onInteraction = onInteraction)
                        },
                        onClick = {
                            teaser.playButtonClicked(onInteraction = onInteraction)
                        },
                    )

                PodcastTeaserButtonContainerView(
                    modifier = button,
                    duration = teaser.podcastLength,
                    sectionType = sectionType,
                    bounceEffectEnabled = isPressed,
                    controlsColor = textColorOverride
                )
            }

            // The bottom line is drawn only when its thickness for the current screen size is not
            // zero.
            if (AppTheme.dimensions.podcastTeaserBottomLineThickness.get(AppTheme.size) != 0.dp) {
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = AppTheme.dimensions.podcastTeaserBottomLineThickness.get(AppTheme.size),
                    color = AppTheme.colors.textPrimary,
                )
            }

        }
    }
}

/**
 * Builds the card container's modifier. Default cards with no background color get the theme's
 * horizontal container padding. Swim lane cards get a leading Spacing.x200 gap unless their
 * position is exactly 1 or lower; for example, position 1 gives x000 and position 2 gives x200.
 * Default cards fill the width, while swim lane cards use the section's item size. An aspect ratio
 * is applied when the section defines one. With a background color, default cards get an extra
 * 16dp horizontal inset before the background is painted, so the color does not reach the outer
 * padding.
 */
@Composable
fun generateTeaserModifier(
    teaser: PodcastTeaserViewData,
    sectionType: SectionType,
): Modifier {
    val horizontal = if (sectionType == SectionType.DEFAULT && !teaser.hasBackgroundColor) {
        AppTheme.dimensions.teaserContainerHorizontalPadding.get(AppTheme.size)
    } else 0.dp
    // Swim lane items after the first one (or with unknown position) get a leading gap
    val position = teaser.trackingViewData?.teaserPosition
    val start =
        if (sectionType != SectionType.DEFAULT && (position == null || position > 1)) Spacing.x200 else Spacing.x000

    // The padding comes before the size and background, so it acts as outer margin and stays
    // outside the colored area.
    return Modifier
        .padding(
            horizontal = horizontal,
            vertical = sectionType.containerVerticalPadding,
        )
        .padding(start = start)
        .let {
            // A missing item width or height falls back to 0dp. fillMaxSize then only fills within
            // those bounds.
            if (sectionType == SectionType.DEFAULT) {
                it.fillMaxWidth()
            } else {
                val width = sectionType.itemWidth
                val height = sectionType.itemHeight
                it.width(width ?: 0.dp).height(height ?: 0.dp).fillMaxSize()
            }
        }
        .conditional(sectionType.aspectRatio != null) {
            // The !! here runs only after the conditional has checked that aspectRatio is not
            // null.
            aspectRatio(sectionType.aspectRatio!!)
        }
        .conditional(teaser.hasBackgroundColor) {
            (if (sectionType == SectionType.DEFAULT) padding(horizontal = 16.dp) else this)
                .background(brandBackgroundColor(teaser.backgroundColor))
        }
}
