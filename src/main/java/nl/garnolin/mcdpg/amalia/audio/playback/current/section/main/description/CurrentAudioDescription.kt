/*
 * Renders the current audio's description section as a column with three parts: an episode block
 * whose HTML description expands and collapses, a series block with artwork, name and an optional
 * episode count, and a row of follow and favourite toggle buttons. CurrentAudioDescription reads
 * everything from a CurrentAudioSectionState and passes user actions out through callbacks. Link
 * taps in the description go to openUrl, and taps on the series row go to onOpenSeriesClick. The
 * only state kept here is the expand flag inside EpisodeDetails, so the follow and favourite
 * buttons change only when the caller updates the state it passes back in.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.main.description

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.playback.R
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioSectionState
import nl.garnolin.mcdpg.amalia.audio.playback.current.theme.LocalCurrentAudioTheme
import nl.garnolin.mcdpg.amalia.common.compose.ellipsis.EllipsisedText
import nl.garnolin.mcdpg.amalia.common.compose.modifier.noRippleClickable
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.common.compose.text.HtmlAnnotatedStringParser

/**
 * Stacks the episode details, a 32 dp gap, the series details, a 16 dp gap and then the button
 * row. showFollowButton and showFavouriteButton pick which buttons appear. When both are false,
 * the row is still composed but stays empty.
 */
@Suppress("LongMethod")
@Composable
fun CurrentAudioDescription(
    state: CurrentAudioSectionState,
    isSeriesClickable: Boolean,
    onOpenSeriesClick: () -> Unit,
    openUrl: (String) -> Unit,
    setIsSeriesFavorited: (Boolean) -> Unit,
    setIsSeriesFollowed: (Boolean) -> Unit,
    showFavouriteButton: Boolean,
    showFollowButton: Boolean,
    modifier: Modifier = Modifier,
) {
    // Both flags are read once per composition so that each click lambda negates the value
    // currently on screen. For example, while isSeriesFollowed is true, a tap calls
    // setIsSeriesFollowed(false).
    val seriesFavorited = state.isSeriesFavorited
    val seriesFollowed = state.isSeriesFollowed

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        EpisodeDetails(
            descriptionHtml = state.descriptionHtml,
            episodeNumber = state.episodeNumber,
            publishDate = state.publishDate,
            openUrl = openUrl,
        )
        Spacer(Modifier.height(32.dp))
        SeriesDetails(
            state = state,
            isSeriesClickable = isSeriesClickable,
            onOpenSeriesClick = onOpenSeriesClick,
        )
        Spacer(Modifier.height(16.dp))
        // IntrinsicSize.Min makes the row as tall as its tallest button's minimum intrinsic
        // height. fillMaxHeight on each button then stretches the shorter one, so both buttons end
        // up the same height.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Follow is placed before favourite. Because spacedBy is used, the 12 dp gap appears
            // only between buttons that are actually shown.
            if (showFollowButton) {
                CurrentAudioFollowButton(
                    isFollowing = seriesFollowed,
                    onClick = {
                        setIsSeriesFollowed(!seriesFollowed)
                    },
                    modifier = Modifier.fillMaxHeight(),
                )
            }

            if (showFavouriteButton) {
                CurrentAudioFavouriteButton(
                    isFavourite = seriesFavorited,
                    onClick = { setIsSeriesFavorited(!seriesFavorited) },
                    modifier = Modifier.fillMaxHeight(),
                )
            }
        }
    }
}

/**
 * Shows a title, a subtitle built from the episode number and publish date, and the parsed
 * description. Both subtitle values may be null and are handed to the string key unchanged.
 */
@Composable
private fun EpisodeDetails(
    descriptionHtml: String?,
    episodeNumber: Int?,
    publishDate: String?,
    openUrl: (String) -> Unit,
) {
    val colors = LocalCurrentAudioTheme.current.colors
    // The parsed text is only remembered per description, so link clicks read the latest callback
    val currentOpenUrl by rememberUpdatedState(openUrl)
    // Parsing is keyed only on descriptionHtml, so the HTML is parsed again only when the
    // description text changes, not on every recomposition.
    val text = remember(descriptionHtml) {
        // A null description falls back to an empty AnnotatedString rather than skipping the text,
        // so the title, subtitle and ellipsised text are still laid out.
        descriptionHtml?.let { description ->
            HtmlAnnotatedStringParser.fromHtml(
                html = description,
                linkStyle = TextLinkStyles(
                    style = SpanStyle(
                        textDecoration = TextDecoration.Underline,
                    ),
                ),
                onLinkClicked = { link ->
                    if (link is LinkAnnotation.Url) {
                        // Only LinkAnnotation.Url links reach openUrl. Any other link annotation
                        // is ignored when clicked.
                        currentOpenUrl(link.url)
                    }
                },
            )
        } ?: AnnotatedString("")
    }
    // The flag is remembered without a key, so the expanded or collapsed choice survives a change
    // of description while this composable stays in the composition. It resets to collapsed once
    // the composable leaves the composition.
    var showAll by remember { mutableStateOf(false) }
    // Int.MAX_VALUE serves as an unbounded line limit. For example, a seven-line description shows
    // three lines plus the show-more label when collapsed, and all seven lines when expanded.
    val maxLines = if (showAll) Int.MAX_VALUE else 3
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The heading line height is 1.3 times its font size (20.8 / 16). The subtitle below uses
        // 1.2 times (16.8 / 14).
        Text(
            text = provideString(StringKey.Media.Audio.Current.DescriptionEpisode.Title),
            color = colors.foreground,
            fontSize = 16.sp,
            fontWeight = FontWeight.W600,
            lineHeight = 20.8.sp,
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = provideString(
                StringKey.Media.Audio.Current.DescriptionEpisode.Subtitle(
                    episodeNumber = episodeNumber,
                    publishDate = publishDate,
                ),
            ),
            color = colors.subtitle,
            fontSize = 14.sp,
            fontWeight = FontWeight.W400,
            lineHeight = 16.8.sp,
        )
        Spacer(Modifier.height(4.dp))
        // The whole text area flips showAll on click, without a ripple. The more label is drawn
        // with the bolder ellipsis style.
        EllipsisedText(
            contentText = text,
            ellipsisText = provideString(StringKey.Destination.Podcast.Common.ShowMore),
            minLines = 1,
            maxLines = maxLines,
            textStyle = TextStyle(
                color = colors.foreground,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                lineHeight = 20.8.sp,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable { showAll = !showAll },
            ellipsisTextStyle = SpanStyle(
                fontWeight = FontWeight.W600,
            ),
        )
    }
}

/**
 * Shows a series heading and then a single row that opens the series. The row holds the artwork,
 * the name, a chevron when clickable and an optional episode count.
 */
@Composable
private fun SeriesDetails(
    state: CurrentAudioSectionState,
    isSeriesClickable: Boolean,
    onOpenSeriesClick: () -> Unit,
) {
    val colors = LocalCurrentAudioTheme.current.colors
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = provideString(StringKey.Media.Audio.Current.DescriptionSeries.Title),
            color = colors.foreground,
            fontSize = 16.sp,
            fontWeight = FontWeight.W600,
            lineHeight = 20.8.sp,
        )
        Spacer(Modifier.height(12.dp))
        // When isSeriesClickable is false, clickable is disabled, so taps do nothing and no click
        // action is exposed. The semantics block still assigns Role.Button to the row in both
        // cases.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    enabled = isSeriesClickable,
                    onClickLabel = provideString(StringKey.Media.Audio.ClickLabel.OpenSeries),
                    onClick = { onOpenSeriesClick() },
                )
                .semantics { role = Role.Button },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A fixed 64 dp square with 5 dp rounded corners. Coil draws the previewPlaceholder
            // painter when the image request fails. A null contentDescription marks the artwork as
            // decorative, because the series name is read from the text next to it.
            AsyncImage(
                model = state.podcastSeriesImage,
                contentDescription = null,
                modifier = Modifier
                    .size(64.dp)
                    .clip(RoundedCornerShape(5.dp)),
                error = previewPlaceholder(),
            )
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives this column all the width left after the 64 dp image and the 12 dp
            // spacer.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) reserves space for the chevron, so a long name wraps to two lines
                    // and is then cut with an ellipsis instead of pushing the chevron out of view.
                    // A null name shows as empty text.
                    Text(
                        text = state.podcastSeriesName ?: "",
                        modifier = Modifier.weight(1f),
                        color = colors.foreground,
                        fontSize = 18.sp,
                        fontWeight = FontWeight(750),
                        lineHeight = 21.6.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                    // The chevron and its 12 dp spacer appear only when the row is clickable,
                    // which keeps the visual hint in line with the row's enabled state.
                    if (isSeriesClickable) {
                        Spacer(Modifier.width(12.dp))
                        Image(
                            painter = painterResource(R.drawable.mcdpg_ic_chevron_right),
                            contentDescription = null,
                        )
                    }
                }
                // The episode count line is left out entirely when the count is null. A count of
                // zero is still passed to the string key and shown.
                state.podcastSeriesEpisodeCount?.let { count ->
                    Text(
                        text = provideString(
                            StringKey.Media.Audio.Current.DescriptionSeries.EpisodeCount(
                                episodeCount = count,
                            ),
                        ),
                        color = colors.subtitle,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                        lineHeight = 18.2.sp,
                    )
                }
            }
        }
    }
}
