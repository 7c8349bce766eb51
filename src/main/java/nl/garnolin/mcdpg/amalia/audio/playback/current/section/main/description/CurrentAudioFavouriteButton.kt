/*
 * Renders the favourite toggle for the current audio: FavoriteUiProvider supplies the
 * state-specific accessibility string and icon, and CurrentAudioSeriesButton draws them.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.main.description

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.common.compose.uiprovider.FavoriteUiProvider

@Composable
internal fun CurrentAudioFavouriteButton(
    isFavourite: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val contDesc = provideString(FavoriteUiProvider.getLabel(isFavourite))
    val iconRes = FavoriteUiProvider.getIconRes(isFavourite)
    // Because isFavourite is passed as isEnabled, the Favorite text shows only while the item is
    // not a favourite, and once it is favourited just the icon remains.
    CurrentAudioSeriesButton(
        isEnabled = isFavourite,
        iconRes = iconRes,
        contDesc = contDesc,
        textKey = StringKey.Media.Audio.Current.SeriesButton.Favorite,
        onClick = onClick,
        modifier = modifier,
    )
}
