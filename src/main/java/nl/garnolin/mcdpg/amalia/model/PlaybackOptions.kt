package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlaybackOptions

/**
 * How an item starts playing: on its own (autoPlay) and muted (autoMute). Off unless the item says otherwise.
 * The older media sources also set persistentPosition (resume where the listener left off) and read sticky.
 */
@Serializable
data class PlaybackOptions(
    var autoPlay: Boolean = false,
    var autoMute: Boolean = false,
    var persistentPosition: Boolean = false,
    var sticky: Boolean = false,
) : java.io.Serializable {
    fun toMap(): HashMap<String, Any> = hashMapOf(
        "autoPlay" to autoPlay,
        "autoMute" to autoMute,
        "persistentPosition" to persistentPosition,
        "sticky" to sticky,
    )

    /**
     * The options as the video info API reads them (the current MCDPGVideoPlaybackOptions' encoding: autoPlay,
     * autoMute, singlePlay, pictureInPicture, sticky, loop, then "_" and the brand); what these options do not
     * carry takes that class's defaults.
     */
    fun toTufTuf(): String = MCDPGVideoPlaybackOptions(autoPlay = autoPlay, autoMute = autoMute, sticky = sticky).toTufTuf()
}
