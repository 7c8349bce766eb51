/*
 * Shows a three-dot icon button that opens a dropdown menu whose main item calls `onToggleAbout`.
 * A single remembered flag, `showMenu`, drives the menu: the icon sets it to true, and dismissing
 * the menu or picking any item sets it back to false. When the composition-local screen-reader
 * flag is set, a close item is placed above the about item. Item labels are looked up from string
 * keys through `provideString`, and small private composables draw the icon and the item texts.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.accessibility.AmaliaLocalScreenReaderActive
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

/**
 * The caller owns whatever the about item toggles; this button keeps no about state and only
 * forwards the click.
 */
@Composable
public fun PodcastPlaylistEmbedMenuButton(
    onToggleAbout: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // `remember` keeps the flag across recompositions, but it is local, so each new instance of
    // the button starts with the menu closed.
    var showMenu by remember { mutableStateOf(false) }
    val screenReaderActive = AmaliaLocalScreenReaderActive.current

    // The DropdownMenu positions itself relative to this Box, so the menu opens at the icon
    // button's spot.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        IconButton(
            onClick = { showMenu = true },
            colors =
            IconButtonDefaults.iconButtonColors(
                containerColor = Color.Transparent,
                contentColor = Color.White,
            ),
        ) {
            MoreVert()
        }

        DropdownMenu(
            expanded = showMenu,
            onDismissRequest = { showMenu = false },
            modifier = Modifier.width(180.dp),
            containerColor = AmaliaColors.White,
        ) {
            // Extra item so screen reader users can close the menu explicitly
            if (screenReaderActive) {
                DropdownMenuItem(
                    text = { screenReaderText() },
                    onClick = { showMenu = false },
                )
            }
            // The menu closes before `onToggleAbout` runs, so it hides even when the callback
            // changes nothing visible.
            DropdownMenuItem(
                text = { aboutText() },
                onClick = {
                    showMenu = false
                    onToggleAbout()
                },
            )
        }
    }
}

/**
 * The vertical three-dot icon of the menu button, announced as the menu.
 */
@Composable
private fun MoreVert() {
    Icon(imageVector = Icons.Default.MoreVert, contentDescription = provideString(StringKey.Common.ContentDescription.Menu))
}

/**
 * The screen-reader item that closes the menu.
 */
@Composable
private fun screenReaderText() {
    Text(text = provideString(StringKey.Common.ContentDescription.Close), color = AmaliaColors.Black)
}

/**
 * The item that shows or hides the about section of the podcast.
 */
@Composable
private fun aboutText() {
    Text(text = provideString(StringKey.Media.Audio.Embed.Podcast.Description), color = AmaliaColors.Black)
}
