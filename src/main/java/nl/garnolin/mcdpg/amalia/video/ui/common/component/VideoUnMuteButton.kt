/*
 * Shows the unmute control as a VideoIconButton with the volume-off drawable.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.video.ui.R

@Composable
internal fun VideoUnMuteButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The caller's onClick is passed through unchanged, so the caller decides what unmuting does.
    VideoIconButton(
        painter = painterResource(R.drawable.mcdpg_ic_volume_off),
        onClick = onClick,
        contentDescription = provideString(StringKey.Common.ContentDescription.MediaAction.VolumeOn),
        modifier = modifier,
    )
}
