/*
 * Derives playback choices from a video production: which player skin to use, and which stream URL
 * to play, trying stream types and qualities in turn before throwing.
 */
package nl.garnolin.mcdpg.amalia.video.data.utils

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoNoStreamsException
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoSkinType
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoStream
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaVideoProduction

internal fun AmaliaVideoProduction.getPlayerSkinType(): AmaliaVideoSkinType {
    // Only the exact value ziggo selects ZIGGO; any other value gives BRAND.
    return if (playerSkin == "ziggo") AmaliaVideoSkinType.ZIGGO else AmaliaVideoSkinType.BRAND
}

@Throws(AmaliaVideoNoStreamsException::class)
internal fun AmaliaVideoProduction.getPreferredStreamUrl(): String {
    // Lazy, so progressive streams are filtered only when no adaptive or auto stream exists.
    val progressiveStreams by lazy { streams.filter { it.type == "progressive" } }
    // Prefer adaptive, then "auto", then progressive streams by quality, else the first stream
    val stream = streams.firstOrNull { it.type == "adaptive" }
        ?: streams.firstOrNull { it.quality == "auto" }
        ?: progressiveStreams.firstOrNull { it.quality == "720p" }
        ?: progressiveStreams.firstOrNull { it.quality == "540p" }
        ?: progressiveStreams.firstOrNull { it.quality == "480p" }
        ?: progressiveStreams.firstOrNull { it.quality == "360p" }
        ?: progressiveStreams.firstOrNull { it.quality == "1080p" }
        ?: streams.firstOrNull()

    // For example, with only progressive 360p and 1080p streams, 360p is picked; a null url on the
    // chosen stream also throws.
    return stream?.url ?: throw AmaliaVideoNoStreamsException()
}
