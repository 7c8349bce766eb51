/*
 * Shows a sheet with rounded top corners that lists the playing item and the items queued after it
 * in a scrolling list, with a fade laid over the bottom edge. The queue composable reads the theme
 * colors and its own list scroll state. It works out once whether the list can scroll either way,
 * and that one flag sets both the height of the trailing spacer and whether the fade shows. Title
 * turns a string key into a heading in the same style for both sections.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.queue

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioQueueItem
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioSectionState
import nl.garnolin.mcdpg.amalia.audio.playback.current.section.common.fade.CurrentAudioSectionScrollFade
import nl.garnolin.mcdpg.amalia.audio.playback.current.section.common.fade.CurrentAudioSectionScrollFadeValue
import nl.garnolin.mcdpg.amalia.audio.playback.current.theme.LocalCurrentAudioTheme
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

/**
 * premiumIconRes goes unchanged to every row, and onQueueItemClick is wired only to the upcoming
 * rows.
 */
@Composable
internal fun CurrentAudioSectionQueue(
    state: CurrentAudioSectionState,
    premiumIconRes: Int,
    onQueueItemClick: (CurrentAudioQueueItem) -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalCurrentAudioTheme.current.colors
    // Remembered so the scroll position survives recomposition.
    val scrollState = rememberLazyListState()
    // These flags are read as observable state, so the composable recomposes when the list reaches
    // or leaves either end.
    val scrollBackwardAllowed = scrollState.canScrollBackward
    val scrollForwardAllowed = scrollState.canScrollForward
    // True if either direction is open: at the top of a long list, backward is false and forward
    // is true, giving true. If all rows fit, both are false.
    val scrollAllowed = scrollBackwardAllowed || scrollForwardAllowed

    // The Box stacks the fade on top of the list, and only the top two corners are rounded.
    Box(
        modifier = modifier
            .background(
                color = colors.queueOverlaySheetBackground,
                shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Only the list gets horizontal padding, so the fade spans the full width of the Box.
        LazyColumn(
            state = scrollState,
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
            // The headings and the current row sit in one item, so they scroll as a block.
            item {
                Column {
                    Spacer(modifier = Modifier.height(38.dp))
                    Title(StringKey.Media.Audio.Queue.CurrentPlaying, colors.foreground)
                    Spacer(modifier = Modifier.height(4.dp))
                    // Marked as playing with no click handler, so the current row cannot be
                    // tapped.
                    CurrentAudioQueueItemInfo(
                        item = state.currentItem,
                        premiumIcon = premiumIconRes,
                        isPlaying = true,
                        backgroundColor = colors.background,
                        textColor = colors.foreground,
                        onClick = null
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Title(StringKey.Media.Audio.Queue.UpNext, colors.foreground)
                    Spacer(modifier = Modifier.height(4.dp))
                }
            }
            // Makes one row per queued item, in list order. An empty queue leaves the "Up next"
            // heading with nothing below it.
            items(state.nextItems) { item ->
                Column {
                    CurrentAudioQueueItemInfo(
                        item = item,
                        premiumIcon = premiumIconRes,
                        isPlaying = false,
                        backgroundColor = colors.background,
                        textColor = colors.foreground,
                        onClick = { onQueueItemClick(item) }
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
            // The spacer adds the navigation bar inset to its height, so the last row can scroll
            // clear of the fade or keep a 30dp gap when nothing scrolls.
            item {
                Spacer(
                    modifier = Modifier
                        .navigationBarsPadding()
                        .height(
                            if (scrollAllowed) {
                                CurrentAudioSectionScrollFadeValue.height
                            } else {
                                30.dp
                            }
                        )
                )
            }
        }
        // Drawn after the list so it sits over it, pinned to the bottom.
        CurrentAudioSectionScrollFade(
            visible = scrollAllowed,
            backgroundColor = colors.background,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}

@Composable
private fun Title(
    key: StringKey,
    color: Color
) {
    val title = provideString(key)
    Text(
        text = title,
        color = color,
        fontSize = 14.sp,
        fontWeight = FontWeight.W600,
        lineHeight = 21.sp
    )
}
