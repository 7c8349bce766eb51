package nl.garnolin.mcdpg.amalia.auth.model

import kotlinx.parcelize.Parcelize

/**
 * Audio content of the older podcast player (audio/ui): a radio stream or a podcast episode.
 */
public sealed class MCDPGAudioAuthContent : MCDPGAuthContent {
    @Parcelize
    public data class Radio(override val id: String) : MCDPGAudioAuthContent()

    @Parcelize
    public data class Podcast(override val id: String) : MCDPGAudioAuthContent()
}
