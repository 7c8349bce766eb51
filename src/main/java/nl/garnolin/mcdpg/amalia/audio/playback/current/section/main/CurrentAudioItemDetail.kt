/*
 * Builds the scrollable "now playing" detail screen for the current audio item: a top gap, an
 * image carousel, a block with the title, seekbar and controls, and then either a disclaimer or a
 * description. CurrentAudioItemDetail stacks these four sections in a custom Layout. Its measure
 * policy measures the three fixed sections first and gives the image only the viewport height they
 * leave over, so the title and controls fit on the first screen. Everything is wrapped in a
 * vertical scroll. A bottom fade sits on top of it and is shown only when a disclaimer or a
 * non-blank description exists. Callbacks are passed down unchanged to the section that uses them.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.playback.R
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioAction
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioControl
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioSectionState
import nl.garnolin.mcdpg.amalia.audio.playback.current.section.common.CurrentAudioActionBar
import nl.garnolin.mcdpg.amalia.audio.playback.current.section.common.fade.CurrentAudioSectionScrollFade
import nl.garnolin.mcdpg.amalia.audio.playback.current.section.common.fade.CurrentAudioSectionScrollFadeValue
import nl.garnolin.mcdpg.amalia.audio.playback.current.section.main.description.CurrentAudioDescription
import nl.garnolin.mcdpg.amalia.audio.playback.current.theme.CurrentAudioColors
import nl.garnolin.mcdpg.amalia.audio.playback.current.theme.LocalCurrentAudioTheme
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable

/**
 * Root composable for the detail view. It reads colours from LocalCurrentAudioTheme, so it must be
 * called inside a provider of that theme.
 */
@Suppress("CyclomaticComplexMethod")
@Composable
internal fun CurrentAudioItemDetail(
    state: CurrentAudioSectionState,
    premiumIconRes: Int,
    liveIconRes: Int,
    onSeek: (Float) -> Unit,
    onSeekFinished: () -> Unit,
    onQueueClick: () -> Unit,
    onControlClick: (CurrentAudioControl) -> Unit,
    onSpeedClick: () -> Unit,
    setItemIndex: (Int) -> Unit,
    actions: List<CurrentAudioAction>,
    activeActions: List<CurrentAudioAction>,
    openUrl: (String) -> Unit,
    openAudioItem: () -> Unit,
    canOpenSeries: Boolean,
    openSeries: () -> Unit,
    setIsSeriesFavorited: (Boolean) -> Unit,
    setIsSeriesFollowed: (Boolean) -> Unit,
    isFavoriteFeatureEnabled: Boolean,
    isPushNotificationFeatureEnabled: Boolean
) {
    val theme = LocalCurrentAudioTheme.current
    val colors = theme.colors
    val foreground = colors.foreground
    val scrollState = rememberScrollState()

    val disclaimer = state.disclaimer
    // A null description and a whitespace-only description both count as absent, because a null
    // receiver makes the comparison with true false.
    val hasDescription = state.descriptionHtml?.isNotBlank() == true
    // The gradient is also enabled for a disclaimer alone, because DescriptionSection shows the
    // disclaimer in place of the description and that text can run under the fade.
    val enableGradient = disclaimer != null || hasDescription

    BoxWithConstraints(
        modifier = Modifier.fillMaxSize()
    ) {
        // Used twice below: as extra height reserved when sizing the image, and as the smallest
        // height the image may get.
        val fixedWeightContentHeight: Dp = 50.dp
        val sideMargin = 15.dp
        // Height of the visible area, used to size the image section
        val viewportHeight = constraints.maxHeight

        // Because this Column scrolls vertically, its children get an unbounded max height. That
        // is why the image budget comes from viewportHeight, captured outside the scroll, and not
        // from the Layout's own constraints.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The measure policy reads measurables by index: 0 is the top gap, 1 the image, 2 the
            // section under the image and 3 the description. Reordering, adding or removing
            // children in this content lambda breaks that mapping.
            Layout(
                modifier = Modifier
                    .fillMaxWidth(),
                content = {
                    AboveImageSection()
                    ImageSection(
                        state = state,
                        setItemIndex = setItemIndex
                    )
                    UnderImageSection(
                        state = state,
                        sideMargin = sideMargin,
                        premiumIconRes = premiumIconRes,
                        liveIconRes = liveIconRes,
                        openAudioItem = openAudioItem,
                        openSeries = openSeries,
                        color = foreground,
                        onSeek = onSeek,
                        onSeekFinished = onSeekFinished,
                        onControlClick = onControlClick,
                        colors = colors,
                        onSpeedClick = onSpeedClick,
                        onQueueClick = onQueueClick,
                        actions = actions,
                        activeActions = activeActions
                    )
                    DescriptionSection(
                        disclaimer = disclaimer,
                        sideMargin = sideMargin,
                        color = foreground,
                        openUrl = openUrl,
                        state = state,
                        canOpenSeries = canOpenSeries,
                        openSeries = openSeries,
                        setIsSeriesFavorited = setIsSeriesFavorited,
                        setIsSeriesFollowed = setIsSeriesFollowed,
                        isFavoriteFeatureEnabled = isFavoriteFeatureEnabled,
                        isPushNotificationFeatureEnabled = isPushNotificationFeatureEnabled
                    )
                },
                measurePolicy = remember(viewportHeight) {
                    // The policy is rebuilt only when viewportHeight changes, for example after
                    // rotation or a window resize. It has no other remembered inputs that change.
                    object : MeasurePolicy {
                        override fun MeasureScope.measure(
                            measurables: List<Measurable>,
                            constraints: Constraints
                        ): MeasureResult {
                            val pixelsHeightFixed = fixedWeightContentHeight.toPx()
                            // The non-image sections are measured first with the incoming
                            // constraints, because their heights decide how much room the image
                            // gets.
                            val aboveImageSectionPlaceable: Placeable = measurables[0].measure(constraints)
                            val underImageSectionPlaceable: Placeable = measurables[2].measure(constraints)
                            val descriptionSectionPlaceable: Placeable = measurables[3].measure(constraints)
                            val minHeight = fixedWeightContentHeight.toPx().toInt()
                            // Worked example at density 2.75: 50dp is 137.5px and the 30dp top gap
                            // is about 83px. With a 900px section under the image, the fixed total
                            // is 83 + 900 + 137.5 = 1120.5. A 2000px viewport then gives the image
                            // (2000 - 1120.5).toInt() = 879px. A 1000px viewport gives -120, which
                            // is raised to minHeight 137, and the content then scrolls.
                            val imageSectionTotalFixedHeight = aboveImageSectionPlaceable.height + underImageSectionPlaceable.height + pixelsHeightFixed
                            val maxHeight = (viewportHeight - imageSectionTotalFixedHeight).toInt()
                                .coerceAtLeast(minHeight)
                            // The image is measured against all four overridden bounds. Its height
                            // may be anywhere from 0 up to the budget, so a smaller image just
                            // leaves empty space unused and does not stretch.
                            val imageSectionPlaceableForcedSize: Placeable = measurables[1].measure(
                                constraints = constraints.copy(
                                    minWidth = 0,
                                    maxWidth = constraints.maxWidth,
                                    minHeight = 0,
                                    maxHeight = maxHeight
                                )
                            )
                            val placeables = arrayOf(
                                aboveImageSectionPlaceable,
                                imageSectionPlaceableForcedSize,
                                underImageSectionPlaceable,
                                descriptionSectionPlaceable
                            )
                            // The Layout reports the full stacked height, not the viewport height.
                            // This lets the scrolling Column scroll when the description pushes
                            // the content past the screen.
                            val combinedHeight = placeables.sumOf { it.height }

                            // The Layout's width is the incoming max width, which fillMaxWidth
                            // keeps bounded inside the full-size Column.
                            return layout(constraints.maxWidth, combinedHeight) {
                                var y = 0
                                // Sections are placed top to bottom in array order, each starting
                                // where the previous one ends. With x = 0, placeRelative puts each
                                // one at the leading edge in both LTR and RTL.
                                for (placeable: Placeable in placeables.filterNotNull()) {
                                    placeable.placeRelative(0, y)
                                    y += placeable.height
                                }
                            }
                        }
                    }
                }
            )
        }

        // The fade is a sibling of the scrolling Column, aligned to the bottom of the box, so it
        // stays fixed over the content while the content scrolls.
        CurrentAudioSectionScrollFade(
            visible = enableGradient,
            backgroundColor = colors.background,
            Modifier.align(Alignment.BottomCenter)
        )
    }
}

/**
 * Shows the disclaimer when one is present and the description otherwise, never both. It ends with
 * a spacer that lets the last lines scroll clear of the fade.
 */
@Composable
private fun DescriptionSection(
    disclaimer: AmaliaAudioPlayable.Disclaimer?,
    sideMargin: Dp,
    color: Color,
    openUrl: (String) -> Unit,
    state: CurrentAudioSectionState,
    canOpenSeries: Boolean,
    openSeries: () -> Unit,
    setIsSeriesFavorited: (Boolean) -> Unit,
    setIsSeriesFollowed: (Boolean) -> Unit,
    isFavoriteFeatureEnabled: Boolean,
    isPushNotificationFeatureEnabled: Boolean
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This gap sits between the action bar and the disclaimer or description.
        Spacer(
            Modifier.height(32.dp)
        )

        if (disclaimer != null) {
            Disclaimer(
                color = color,
                disclaimer = disclaimer,
                onMoreInfoClick = openUrl,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = sideMargin)
            )
        } else {
            CurrentAudioDescription(
                state = state,
                isSeriesClickable = canOpenSeries,
                onOpenSeriesClick = openSeries,
                openUrl = openUrl,
                setIsSeriesFavorited = setIsSeriesFavorited,
                setIsSeriesFollowed = setIsSeriesFollowed,
                showFavouriteButton = isFavoriteFeatureEnabled,
                showFollowButton = isPushNotificationFeatureEnabled,
                modifier = Modifier.padding(horizontal = sideMargin)
            )
        }

        // The bottom inset is the navigation bar padding plus the fade height. Scrolled to the
        // end, the last text then sits above both the system bar and the fade.
        Spacer(
            Modifier
                .navigationBarsPadding()
                .height(CurrentAudioSectionScrollFadeValue.height)
        )
    }
}

/**
 * Title, seekbar, timestamps, player controls and action bar, separated by fixed spacers. This
 * whole section's height is subtracted from the image budget, so any height added here shrinks the
 * image.
 */
@Composable
private fun UnderImageSection(
    state: CurrentAudioSectionState,
    sideMargin: Dp,
    premiumIconRes: Int,
    liveIconRes: Int,
    openAudioItem: () -> Unit,
    openSeries: () -> Unit,
    color: Color,
    onSeek: (Float) -> Unit,
    onSeekFinished: () -> Unit,
    onControlClick: (CurrentAudioControl) -> Unit,
    colors: CurrentAudioColors,
    onSpeedClick: () -> Unit,
    onQueueClick: () -> Unit,
    actions: List<CurrentAudioAction>,
    activeActions: List<CurrentAudioAction>
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(15.dp))
        CurrentAudioTitle(
            title = state.currentItemTitle,
            seriesName = state.podcastSeriesName,
            typeTag = state.typeTag,
            premium_icon = premiumIconRes,
            live_icon = liveIconRes,
            onTitleClick = openAudioItem,
            onSeriesNameClick = openSeries,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = sideMargin)
        )
        Spacer(Modifier.height(15.dp))
        CurrentAudioSeekbar(
            state = state,
            width = sideMargin,
            color = color,
            onSeek = onSeek,
            onSeekFinished = onSeekFinished
        )

        // Elapsed and remaining time sit under the seekbar, with no spacer between them.
        TimestampRow(state, color, modifier = Modifier.padding(horizontal = sideMargin))
        Spacer(Modifier.height(22.dp))
        CurrentAudioPlayerControlBar(
            isPlaying = state.isPlaying,
            controls = state.controls,
            onControlClick = onControlClick,
            modifier = Modifier.padding(horizontal = sideMargin)
        )
        Spacer(Modifier.height(22.dp))
        // Speed, queue and extra actions are forwarded as-is, and the bar is drawn on the theme
        // background with the foreground colour.
        CurrentAudioActionBar(
            speed = state.currentSpeed,
            onSpeedClick = onSpeedClick,
            onQueueClick = onQueueClick,
            actions = actions,
            action = null,
            activeActions = activeActions,
            backgroundColor = colors.background,
            foregroundColor = color,
            modifier = Modifier.padding(horizontal = sideMargin)
        )
    }
}

/**
 * A rounded, translucent black box holding an icon, the disclaimer message and a tappable
 * more-info label. Tapping the label passes disclaimer.moreInfoUrl to onMoreInfoClick.
 */
@Composable
private fun Disclaimer(
    color: Color,
    disclaimer: AmaliaAudioPlayable.Disclaimer,
    onMoreInfoClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // IntrinsicSize.Min gives the row a definite height from its children, so fillMaxHeight on the
    // label box stretches to the message height. The background is applied before the padding, so
    // the 10dp padding falls inside the rounded box.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .background(AmaliaColors.Black.copy(alpha = 0.2f), RoundedCornerShape(5.dp))
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative, with no content description, and is tinted to match the text
        // colour.
        Image(
            painter = painterResource(R.drawable.mcdpg_current_audio_ai_indicator),
            contentDescription = null,
            modifier = Modifier.width(16.dp),
            colorFilter = ColorFilter.tint(color)
        )
        Spacer(Modifier.width(10.dp))
        // weight(1f) lets the message take all the width the icon and the label leave, wrapping
        // onto more lines when needed.
        Text(
            text = disclaimer.message,
            modifier = Modifier.weight(1f),
            color = color,
            fontSize = 14.sp
        )
        Spacer(Modifier.width(10.dp))
        // The label box is at least the Material minimum touch-target size, even for short text.
        // The Button role tells accessibility services it is actionable, since a plain Box carries
        // no role.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .minimumInteractiveComponentSize()
                .clickable { onMoreInfoClick(disclaimer.moreInfoUrl) }
                .semantics { role = Role.Button },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = disclaimer.moreInfoText,
                color = color,
                fontSize = 14.sp,
                fontWeight = FontWeight.W700
            )
        }
    }
}

/**
 * Puts the elapsed time at the start and the remaining time at the end. The weighted spacer takes
 * all free width between them.
 */
@Composable
private fun TimestampRow(
    state: CurrentAudioSectionState,
    color: Color,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        val fontSize: TextUnit = 14.sp
        CurrentTimestamp(state.progressTime, color, fontSize)
        Spacer(Modifier.weight(1f))
        RemainingTimestamp(state.remainingDuration, color, fontSize)
    }
}

/**
 * A fixed 30dp gap above the image. Its measured height is counted in the image budget.
 */
@Composable
private fun AboveImageSection() {
    Spacer(Modifier.height(30.dp))
}

/**
 * Shows the queue items in the carousel with the current index selected. The carousel reports a
 * changed index back through setItemIndex.
 */
@Composable
private fun ImageSection(
    state: CurrentAudioSectionState,
    setItemIndex: (Int) -> Unit
) {
    CurrentAudioImageSection(
        items = state.queueItems,
        currentItemIndex = state.queueItemsIndex,
        isPremiumPlaceholder = state.isPremiumPlaceholder,
        setItemIndex = setItemIndex,
        modifier = Modifier.fillMaxWidth()
    )
}

/**
 * A null duration shows empty text and sets an empty content description.
 */
@Composable
private fun CurrentTimestamp(duration: AmaliaAccessibleDuration?, color: Color, fontSize: TextUnit) {
    Text(
        text = duration?.formattedText ?: "",
        modifier = Modifier.semantics {
            contentDescription = duration?.contentDescription ?: ""
        },
        color = color,
        fontSize = fontSize
    )
}

@Composable
private fun RemainingTimestamp(
    duration: AmaliaAccessibleDuration?,
    color: Color,
    fontSize: TextUnit
) {
    // Returns an empty string when the duration or its content description is null. Otherwise it
    // wraps the description in the localized "remaining duration" phrase.
    @Composable
    fun getContentDescription(): String {
        val description = duration?.contentDescription ?: return ""
        return provideString(StringKey.Common.ContentDescription.RemainingDuration(description))
    }

    val remainingDescription = getContentDescription()
    Text(
        text = "-${duration?.formattedText ?: ""}",
        modifier = Modifier.semantics {
            contentDescription = remainingDescription
        },
        color = color,
        fontSize = fontSize
    )
}
