/*
 * Draws one row of an embedded podcast playlist: a 28dp status slot, a title and subtitle column
 * that fills the free width, and an optional bookmark button. The item's play state picks what
 * goes in the slot: Idle shows a play icon inside a progress ring, and any other state shows the
 * audio indicator, which animates only while Playing. For screen readers the row is a single node
 * whose description is built here from title, duration, date and premium flag, so the child texts
 * and images set no descriptions of their own. The row can be tapped only when onClick is
 * non-null.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaAudioIndicator
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.podcast.ui.R
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.common.PodcastEmbedBookmarkButton
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemData
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistPlayState

@Composable
@Suppress("LongMethod")
internal fun PodcastPlaylistEmbedItem(
    item: PodcastPlaylistItemData,
    showBookmark: Boolean,
    onClick: (() -> Unit)?,
    onBookmarkClick: (() -> Unit)?,
    color: Color,
    modifier: Modifier = Modifier
) {
    val isPlaying = item.playState == PodcastPlaylistPlayState.Playing

    val premiumContentDescription = provideString(StringKey.Common.ContentDescription.Premium)
    val playStateContentDescription = provideString(StringKey.Common.ContentDescription.MediaState.Playing)

    // For example, 12 minutes gives "12 min • " followed by the date. Premium items also get a
    // trailing " • ", so the premium badge drawn after this text sits behind a bullet.
    val subtitle = "${item.durationMinutes} min • ${item.publishedDate}".plus(if (item.isPremium) " • " else "")

    // Spoken form of the subtitle: the localized minutes phrase, then ". " and the date, without
    // the bullets.
    val durationContentDescription = provideString(
        StringKey.Common.ContentDescription.Duration.Minutes(item.durationMinutes)
    ) + ". ${item.publishedDate}"

    val playActionLabel = provideString(StringKey.Common.ContentDescription.MediaAction.Play)

    Row(
        modifier = modifier
            .conditional(onClick != null) {
                // conditional has already ensured onClick is non-null here, but the captured
                // parameter is still a nullable type, so it is called with ?.invoke. onClickLabel
                // names the tap action for accessibility services.
                clickable(
                    onClickLabel = playActionLabel,
                    onClick = { onClick?.invoke() }
                )
            }
            .padding(16.dp)
            .semantics(mergeDescendants = true) {}
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the children's semantics, so only this text is read.
                // takeIf leaves out the premium part when isPremium is false. A premium item is
                // read as "title. minutes phrase. date. premium label".
                contentDescription = listOfNotNull(
                    item.title,
                    durationContentDescription,
                    premiumContentDescription.takeIf { item.isPremium }
                ).joinToString(". ")
                // Only Playing adds a state description; Idle and other states announce nothing
                // extra.
                if (isPlaying) stateDescription = playStateContentDescription
            },
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.size(28.dp),
            contentAlignment = Alignment.Center
        ) {
            // Both children are centered in the same 28dp box, so the ring's 4dp stroke circles
            // the 20dp play icon. Progress is passed as a lambda reading progressFraction.
            if (item.playState == PodcastPlaylistPlayState.Idle) {
                Icon(
                    painter = painterResource(R.drawable.mcdpg_current_audio_control_play),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = color
                )
                // Draw progress indicator
                CircularProgressIndicator(
                    progress = { item.progressFraction },
                    modifier = Modifier.size(28.dp),
                    color = color.copy(alpha = 0.5f),
                    trackColor = Color.Transparent,
                    strokeWidth = 4.dp
                )
            } else {
                // Reached for every state except Idle; isPlaying stops the animation in
                // non-playing states.
                AmaliaAudioIndicator(
                    animating = isPlaying,
                    modifier = Modifier.size(20.dp),
                    color = color
                )
            }
        }

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = item.title,
                color = color,
                fontSize = 18.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = subtitle,
                    color = color,
                    fontSize = 15.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                if (item.isPremium) {
                    // premiumResId is only loaded for premium items. Its description is null
                    // because the row's merged description already says premium.
                    Image(painter = painterResource(item.premiumResId), contentDescription = null)
                }
            }
        }

        if (showBookmark) {
            // The row's spacedBy also applies around this spacer, so the gap before the bookmark
            // is 10 + 10 + 10 = 30dp.
            Spacer(Modifier.width(10.dp))
            PodcastEmbedBookmarkButton(
                bookmarked = item.isBookmarked,
                onClick = onBookmarkClick,
            )
        }
    }
}
