/*
 * Renders a centered, horizontally spaced row of playback buttons, one per entry in the given
 * controls list, in list order. For each control the bar works out three things: an icon, an
 * accessibility label key and an enabled flag. TogglePlay alone changes with isPlaying, showing
 * pause while playing and play otherwise. Button draws each icon in the theme's foreground tint,
 * dims disabled buttons, and passes clicks back to onControlClick with the original control.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.main

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.playback.R
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioControl
import nl.garnolin.mcdpg.amalia.audio.playback.current.theme.LocalCurrentAudioTheme
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

/**
 * The three parallel when expressions over the control type push up the branch count; they are
 * kept side by side so each control type maps to its icon, label and enabled state in one place.
 */
@Suppress("CyclomaticComplexMethod")
@Composable
internal fun CurrentAudioPlayerControlBar(
    isPlaying: Boolean,
    controls: List<CurrentAudioControl>,
    onControlClick: (CurrentAudioControl) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // An empty list produces an empty row inside the centered box, and a repeated control
            // produces a repeated button.
            controls.forEach { control ->
                val drawableRes = when (control) {
                    is CurrentAudioControl.SkipToPrevious -> R.drawable.mcdpg_current_audio_control_skip_to_previous
                    is CurrentAudioControl.SeekBackwards -> R.drawable.mcdpg_media_notification_rewind
                    is CurrentAudioControl.TogglePlay -> if (isPlaying) R.drawable.mcdpg_current_audio_control_pause else R.drawable.mcdpg_current_audio_control_play
                    is CurrentAudioControl.SeekForwards -> R.drawable.mcdpg_media_notification_forward
                    is CurrentAudioControl.SkipToNext -> R.drawable.mcdpg_current_audio_control_skip_to_next
                }
                val contentDescriptionKey = when (control) {
                    is CurrentAudioControl.SkipToPrevious -> StringKey.Media.Audio.Control.SkipToPrevious
                    is CurrentAudioControl.SeekBackwards -> StringKey.Media.Audio.Control.SeekBackwards
                    is CurrentAudioControl.TogglePlay -> if (isPlaying) {
                        StringKey.Common.ContentDescription.MediaAction.Pause
                    } else {
                        StringKey.Common.ContentDescription.MediaAction.Play
                    }

                    is CurrentAudioControl.SeekForwards -> StringKey.Media.Audio.Control.SeekForwards
                    is CurrentAudioControl.SkipToNext -> StringKey.Media.Audio.Control.SkipToNext
                }
                // Only the skip controls carry their own enabled flag, so disabling seek or
                // play-toggle needs a change here.
                val isEnabled = when (control) {
                    is CurrentAudioControl.SkipToPrevious -> control.isEnabled
                    is CurrentAudioControl.SeekBackwards -> true
                    is CurrentAudioControl.TogglePlay -> true
                    is CurrentAudioControl.SeekForwards -> true
                    is CurrentAudioControl.SkipToNext -> control.isEnabled
                }
                Button(
                    drawableRes,
                    contentDescriptionKey,
                    isEnabled,
                ) {
                    // The control instance itself is passed on, so the caller can read its type
                    // and, for skip controls, its fields.
                    onControlClick(control)
                }
            }
        }
    }
}

@Composable
fun Button(@DrawableRes drawableRes: Int, contentDescriptionKey: StringKey, isEnabled: Boolean, onClick: () -> Unit) {
    val theme = LocalCurrentAudioTheme.current
    val colors = theme.colors
    // With isEnabled false the button still takes its full space but is drawn at half opacity, and
    // clicks are turned off below.
    val alpha = if (isEnabled) 1f else 0.5f
    // The alpha modifier comes first, so it dims the whole 50dp square, including the tinted icon.
    // The clickable area is that same square.
    Box(
        modifier = Modifier
            .alpha(alpha = alpha)
            .size(50.dp)
            .aspectRatio(1f)
            .clickable(
                enabled = isEnabled,
            ) {
                onClick()
            }
            .semantics { role = Role.Button },
        contentAlignment = Alignment.Center,
    ) {
        // The tint replaces the drawable's own colors with the theme foreground. The label is
        // resolved from its key on each composition, so a screen reader hears "pause" or "play" to
        // match the icon.
        Image(
            painter = painterResource(drawableRes),
            contentDescription = provideString(contentDescriptionKey),
            colorFilter = ColorFilter.tint(colors.foreground),
        )
    }
}
