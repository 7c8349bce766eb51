/*
 * Renders the current audio's title, with a premium or live badge in front of it, and an optional
 * clickable series name below it. Three layers are stacked in a Box, and the Box takes the size of
 * its largest child. A hidden copy that always includes the series-name row reserves a steady
 * minimum height. On top of it, one of two visible variants is shown, chosen by whether seriesName
 * is null. Both variants build their title in TitleCommon, which inserts the badge as inline text
 * content sized in dp.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.main

import androidx.annotation.DrawableRes
import androidx.annotation.IntRange
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioTypeTag
import nl.garnolin.mcdpg.amalia.audio.playback.current.theme.CurrentAudioColors
import nl.garnolin.mcdpg.amalia.audio.playback.current.theme.LocalCurrentAudioTheme
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Composable
internal fun CurrentAudioTitle(
    title: String,
    seriesName: String?,
    typeTag: CurrentAudioTypeTag,
    @DrawableRes premium_icon: Int,
    @DrawableRes live_icon: Int,
    onTitleClick: () -> Unit,
    onSeriesNameClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors: CurrentAudioColors = LocalCurrentAudioTheme.current.colors

    Box(modifier = modifier) {
        // This copy is measured but never placed. With minLines 2, it keeps the Box at least two
        // title lines plus the spacer and one series line tall, whichever variant is visible. Its
        // click handlers are empty because it can never receive input.
        TitleWithSeriesName(
            color = colors.foreground,
            premiumIconRes = premium_icon,
            liveIconRes = live_icon,
            title = title,
            typeTag = typeTag,
            seriesName = seriesName,
            minLines = 2,
            onTitleClick = {},
            onSeriesNameClick = {},
            modifier = Modifier.isVisible(false)
        )
        // When seriesName is null, this variant is still measured and hidden. Its series row then
        // shows an empty string, so it does not change the layout.
        TitleWithSeriesName(
            color = colors.foreground,
            premiumIconRes = premium_icon,
            liveIconRes = live_icon,
            title = title,
            typeTag = typeTag,
            seriesName = seriesName,
            minLines = 1,
            onTitleClick = onTitleClick,
            onSeriesNameClick = onSeriesNameClick,
            modifier = Modifier.isVisible(seriesName != null)
        )
        // With no series name, the title gets exactly three lines instead of two plus a subtitle
        // row. This fills roughly the same space.
        TitleWithoutSeriesName(
            color = colors.foreground,
            premiumIconRes = premium_icon,
            liveIconRes = live_icon,
            title = title,
            typeTag = typeTag,
            onTitleClick = onTitleClick,
            modifier = Modifier.isVisible(seriesName == null)
        )
    }
}

// Hides the composable by measuring it without placing it; it still takes up its measured size.
private fun Modifier.isVisible(
    visible: Boolean
): Modifier = if (!visible) {
    // The placement block is empty, so nothing is drawn or hit-tested. Reporting the measured size
    // still lets the parent Box size itself by this child.
    this.layout { measurable, constraints ->
        val placeable: Placeable = measurable.measure(constraints)
        layout(placeable.width, placeable.height) { }
    }
} else this

@Composable
private fun TitleWithSeriesName(
    color: Color,
    @DrawableRes premiumIconRes: Int,
    @DrawableRes liveIconRes: Int,
    title: String,
    typeTag: CurrentAudioTypeTag,
    seriesName: String?,
    @IntRange(1, 2) minLines: Int,
    onTitleClick: () -> Unit,
    onSeriesNameClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Only the subtitle color comes from the theme here; the title color arrives as a parameter.
    val colors: CurrentAudioColors = LocalCurrentAudioTheme.current.colors

    Column(modifier = modifier) {
        TitleCommon(
            color = color,
            maxLines = 2,
            minLines = minLines,
            premiumIconRes = premiumIconRes,
            liveIconRes = liveIconRes,
            title = title,
            typeTag = typeTag,
            modifier = Modifier.clickable(
                onClickLabel = provideString(StringKey.Media.Audio.ClickLabel.OpenContent),
                onClick = onTitleClick
            )
        )

        Spacer(Modifier.height(2.dp))

        // A null seriesName becomes empty text. minLines 1 still keeps one line of height for it.
        Text(
            text = seriesName ?: "",
            modifier = Modifier
                .clickable(
                    onClickLabel = provideString(StringKey.Media.Audio.ClickLabel.OpenSeries),
                    onClick = onSeriesNameClick
                )
                .testTag("CurrentAudioPageSeriesName"),
            color = colors.subtitle,
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            maxLines = 1,
            minLines = 1
        )
    }
}

@Composable
private fun TitleWithoutSeriesName(
    color: Color,
    @DrawableRes premiumIconRes: Int,
    @DrawableRes liveIconRes: Int,
    title: String,
    typeTag: CurrentAudioTypeTag,
    onTitleClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    TitleCommon(
        color = color,
        maxLines = 3,
        minLines = 3,
        premiumIconRes = premiumIconRes,
        liveIconRes = liveIconRes,
        title = title,
        typeTag = typeTag,
        modifier = modifier
            .clickable(
                onClickLabel = provideString(StringKey.Media.Audio.ClickLabel.OpenContent),
                onClick = onTitleClick
            )
    )
}

@Composable
private fun TitleCommon(
    color: Color,
    maxLines: Int,
    @IntRange(1, 3) minLines: Int,
    @DrawableRes premiumIconRes: Int,
    @DrawableRes liveIconRes: Int,
    title: String?,
    typeTag: CurrentAudioTypeTag,
    modifier: Modifier = Modifier
) {
    // This id ties the placeholder appended into the text to the matching entry in inlineContent.
    // Only one badge slot exists.
    val inlineContentId1 = "CurrentAudioTypeTag"

    val text: AnnotatedString = buildAnnotatedString {
        // Only Premium and Live get a badge. For other tags no placeholder is appended, so the map
        // entry below is never used.
        when (typeTag) {
            CurrentAudioTypeTag.Premium, CurrentAudioTypeTag.Live -> appendInlineContent(inlineContentId1)
            else -> {}
        }
        // A null title leaves only the badge, or an empty string when there is no badge.
        title?.let { append(it) }
    }

    // Placeholder sizes are TextUnits, which scale with the user's font size. Converting from dp
    // through toNonScaledTextUnit keeps the badge at 50 by 15 dp.
    val inlineContent: Map<String, InlineTextContent> =
        mapOf(
            inlineContentId1 to InlineTextContent(
                Placeholder(
                    width = 50.dp.toNonScaledTextUnit(),
                    height = 15.dp.toNonScaledTextUnit(),
                    placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                )
            ) {
                CurrentAudioTypeTagBadge(
                    typeTag = typeTag,
                    premiumIcon = premiumIconRes,
                    liveIcon = liveIconRes,
                    modifier = Modifier
                )
            }
        )

    // Every TitleCommon carries this test tag, so the hidden copy and the visible variant share
    // it.
    Text(
        text = text,
        modifier = modifier.testTag("CurrentAudioPageAudioTitle"),
        color = color,
        fontSize = 18.sp,
        fontWeight = FontWeight.W600,
        maxLines = maxLines,
        minLines = minLines,
        inlineContent = inlineContent
    )
}

@Composable
private fun Dp.toNonScaledTextUnit(): TextUnit {
    val dp: Dp = this
    val fontScale: Float = LocalDensity.current.fontScale
    // Dividing by fontScale cancels the scaling that sp applies later. For example, with a linear
    // font scale of 1.3, 50.dp becomes about 38.46.sp, which renders as 38.46 × 1.3 ≈ 50 dp.
    return (dp.value / fontScale).sp
}
