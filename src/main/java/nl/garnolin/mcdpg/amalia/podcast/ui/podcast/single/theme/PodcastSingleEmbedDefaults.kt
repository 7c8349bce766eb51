/*
 * Holds fixed colors: an opaque dark gray background and a mostly transparent black image
 * backdrop.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.theme

import androidx.compose.ui.graphics.Color

public object PodcastSingleEmbedDefaults {

    val backgroundColor = Color(0xFF333333)
    val imageBackgroundColor = Color(0x20000000)

}
