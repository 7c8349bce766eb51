/*
 * Writes or clears the playback-mode tracking property for a player key, depending on how the
 * podcast player is embedded. onInit maps the type to a value: the two embed types store their
 * value under the key, and the plain player type removes the property.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.common

import com.pellatix.trackerproperties.MCDPGTrackerProperties

class AmaliaPodcastPlayerTrackingPropertiesProvider(
    private val trackerProperties: MCDPGTrackerProperties,
    private val type: Type
) {
    companion object {
        private const val PROP_PLAYER_PLAYBACK_MODE = "playerPlaybackMode"
    }

    class Factory(
        private val trackerProperties: MCDPGTrackerProperties
    ) {
        fun create(type: Type) =
            AmaliaPodcastPlayerTrackingPropertiesProvider(trackerProperties, type)
    }

    fun onInit(playerKey: String) {
        val trackingValue = getTrackingValue()
        if (trackingValue == null) {
            trackerProperties.removeProperty(playerKey, PROP_PLAYER_PLAYBACK_MODE)
        }
        else {
            trackerProperties.addProperty(playerKey, PROP_PLAYER_PLAYBACK_MODE, trackingValue)
        }
    }


    /**
     * Player maps to null, which makes onInit remove any value left under that key by an earlier
     * embed.
     */
    private fun getTrackingValue(): String? {
        return when (type) {
            Type.EmbedInline -> "embed-inline"
            Type.EmbedPlaylist -> "embed-playlist"
            Type.Player -> null
        }
    }

    enum class Type {
        EmbedInline,
        EmbedPlaylist,
        Player
    }
}
