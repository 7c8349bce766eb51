/*
 * Draws one queue entry as a lightly tinted row, with a 75dp square of artwork on the left and the
 * title on the right. The row responds to clicks only when a handler is passed. While the item is
 * playing, the artwork is dimmed and shows a centered playing icon. Otherwise, a premium item gets
 * a badge in the top-right corner. A null item still lays out the row, with an empty title.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.queue

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.playback.R
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioQueueItem
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Composable
fun CurrentAudioQueueItemInfo(
    item: CurrentAudioQueueItem?,
    @DrawableRes premiumIcon: Int,
    isPlaying: Boolean,
    backgroundColor: androidx.compose.ui.graphics.Color,
    textColor: androidx.compose.ui.graphics.Color,
    onClick: (() -> Unit)?,
) {
    // The 20% tint is applied before the padding, so it fills the whole row, including the 8dp
    // inset.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor.copy(alpha = 0.2f))
            .then(
                if (onClick != null) {
                    // Because clickable comes before padding, the whole row is the touch target,
                    // and its accessibility label announces a play action.
                    Modifier.clickable(
                        onClickLabel = provideString(StringKey.Common.ContentDescription.MediaAction.Play),
                        onClick = { onClick() }
                    )
                } else {
                    // An empty Modifier leaves the chain unchanged, so no click semantics or
                    // ripple are added when onClick is null.
                    Modifier
                }
            )
            .padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier.size(75.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Crop fills the square and cuts off whatever overflows. If loading fails, the
            // placeholder from previewPlaceholder is drawn instead.
            AsyncImage(
                model = item?.imageUrl ?: "",
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
                error = previewPlaceholder()
            )

            if (!isPlaying) {
                // The inner box insets the badge 4dp from the corner. It is laid out even for
                // non-premium items, in which case it stays empty.
                Box(modifier = Modifier.fillMaxSize().padding(4.dp), contentAlignment = Alignment.TopStart) {
                    // Comparing with true treats a null item as not premium.
                    if (item?.isPremium == true) {
                        Image(
                            painter = painterResource(premiumIcon),
                            contentDescription = provideString(StringKey.Common.ContentDescription.Premium),
                            modifier = Modifier.align(Alignment.TopEnd)
                        )
                    }
                }
            } else {
                // In the playing state, a 45% tint of the same color covers the artwork, and the
                // premium badge is not shown.
                Box(
                    modifier = Modifier.fillMaxSize().background(backgroundColor.copy(alpha = 0.45f)),
                    contentAlignment = Alignment.Center
                ) {
                    Image(painter = painterResource(R.drawable.mcdpg_current_audio_playing_queue_item), null)
                }
            }
        }
        Spacer(Modifier.width(10.dp))
        // The title stops at four lines with an ellipsis. Its 18.2sp line height is 1.3 times the
        // 14sp font size.
        Text(
            text = item?.title ?: "",
            maxLines = 4,
            color = textColor,
            overflow = TextOverflow.Ellipsis,
            fontSize = 14.sp,
            lineHeight = 18.2.sp,
            fontWeight = FontWeight(750)
        )
    }
}
