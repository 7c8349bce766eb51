/*
 * Turns an audio media source into the auth content that the auth provider checks. Radio sources
 * always map to radio content carrying their id. Both podcast source types go through the podcast
 * mapper, which returns content only when the source carries a podcast episode id.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.auth

import nl.garnolin.mcdpg.amalia.auth.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource

internal class AuthAudioContentMapper(
    private val radioContentMapper: AuthRadioContentMapper,
    private val podcastContentMapper: AuthPodcastContentMapper,
) {
    class AuthRadioContentMapper {
        
        fun from(src: RadioMediaSource): MCDPGAuthContent =
            MCDPGAudioAuthContent.Radio(
                id = src.id,
            )
    }

    class AuthPodcastContentMapper {
        
        fun from(src: AudioAmaliaMediaSource): MCDPGAudioAuthContent.Podcast? =
            src.extra?.podcastEpisode?.id?.let {
                MCDPGAudioAuthContent.Podcast(
                    id = it,
                )
            }
    }

    /**
     * The when has no else branch, so these three subtypes must cover every AudioAmaliaMediaSource
     * for it to compile.
     */
    fun from(src: AudioAmaliaMediaSource): MCDPGAuthContent? =
        when (src) {
            is RadioMediaSource -> radioContentMapper.from(src)
            is MyChannelsPodcastMediaSource -> podcastContentMapper.from(src)
            is OmnyMediaSource -> podcastContentMapper.from(src)
        }
}
