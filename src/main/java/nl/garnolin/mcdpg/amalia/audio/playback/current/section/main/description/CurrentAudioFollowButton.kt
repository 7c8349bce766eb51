/*
 * Renders the follow toggle for the current audio: FollowUiProvider supplies the state-specific
 * accessibility string and icon, and CurrentAudioSeriesButton draws them.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.main.description

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.common.compose.uiprovider.FollowUiProvider

@Composable
internal fun CurrentAudioFollowButton(
    isFollowing: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val contDesc = provideString(FollowUiProvider.getLabel(isFollowing))
    val iconRes = FollowUiProvider.getIconRes(isFollowing)
    // Because isFollowing is passed as isEnabled, the Follow text shows only while not following,
    // and once following the button collapses to the icon alone.
    CurrentAudioSeriesButton(
        isEnabled = isFollowing,
        iconRes = iconRes,
        contDesc = contDesc,
        textKey = StringKey.Media.Audio.Current.SeriesButton.Follow,
        onClick = onClick,
        modifier = modifier,
    )
}
