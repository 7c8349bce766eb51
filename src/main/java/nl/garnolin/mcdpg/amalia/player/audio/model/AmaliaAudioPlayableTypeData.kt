package nl.garnolin.mcdpg.amalia.player.audio.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Data class interface for typed audio playables
 */
sealed interface AmaliaAudioPlayableTypeData : Parcelable {

    /**
     * Radio specific type data
     */
    @Parcelize
    object Radio : AmaliaAudioPlayableTypeData

    /**
     * Podcast specific type data
     */
    @Parcelize
    data class Podcast(
        val seriesName: String?,
        val seriesImage: String?,
        val seriesId: String?,
        val seriesUrn: String?,
        val seriesEpisodeCount: Int?,
        val episodeNumber: Int?,
        val episodeUrn: String?,
        val isSeriesFollowable: Boolean,
    ) : AmaliaAudioPlayableTypeData

    /**
     * Article specific type data
     */
    @Parcelize
    object Article : AmaliaAudioPlayableTypeData
}
