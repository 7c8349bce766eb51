/*
 * Maps the player's current subtitle and video tracks into app track lists and applies the user's
 * track choices to an ExoPlayer's track selection parameters. Each choice is also saved through
 * the storage as a string: a locale or "off" for subtitles, a bitrate or "auto" for video. When a
 * manager is constructed, a coroutine reads both saved values and applies them to the player.
 * Storage writes are launched on the scope after the player change, so they can finish later.
 */
package nl.garnolin.mcdpg.amalia.player.video.core

import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.player.video.mapper.VideoTrackMapper
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoTrack
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoTracks

/**
 * All player changes and reads go through this instance, and its coroutines run on the scope
 * supplied by Factory.
 */
internal class VideoPlayerTrackManager(
    private val player: ExoPlayer,
    private val coroutineScope: CoroutineScope,
    private val trackMapper: VideoTrackMapper,
    private val trackStorage: VideoPlayerTrackStorage
) {

    private val subtitleType = C.TRACK_TYPE_TEXT
    private val videoType = C.TRACK_TYPE_VIDEO

    val tracks: AmaliaVideoTracks
        get() {
            val allSubtitleTracks = mutableListOf<AmaliaVideoTrack.SubtitleTrack>()
            val allQualityTracks = mutableListOf<AmaliaVideoTrack.VideoTrack>()

            // A format is passed to the mapper only while a video override exists. Under adaptive
            // selection the mapper gets null.
            val currentVideoFormat = player.videoFormat?.takeIf {
                hasActiveVideoTrack(player)
            }

            player.currentTracks.groups.forEach { group ->
                when (group.type) {
                    subtitleType -> {
                        repeat(group.length) { index ->
                            allSubtitleTracks += trackMapper.mapToSubtitleTrack(index, group)
                        }
                    }
                    videoType -> {
                        repeat(group.length) { index ->
                            allQualityTracks += trackMapper.mapToVideoTrack(index, group, currentVideoFormat)
                        }
                    }
                }
            }

            // Sorting before distinctBy keeps the highest bitrate per name. For example, two
            // "720p" tracks at 2000000 and 1500000 leave only the 2000000 one. Subtitle tracks are
            // not deduplicated.
            val filteredQualityTracks = allQualityTracks
                .sortedByDescending { it.bitrate }
                .distinctBy { it.name }

            return AmaliaVideoTracks(allSubtitleTracks, filteredQualityTracks)
        }

    init {
        // The stored preferences are applied only after the storage reads finish. The builder
        // starts from the parameters current when the reads begin and is not applied if they changed.
        coroutineScope.launch {
            setupPreferredTracks(player)
        }
    }

    fun selectTrack(track: AmaliaVideoTrack) {
        when (track) {
            is AmaliaVideoTrack.SubtitleTrack -> selectSubtitleTrack(track)
            is AmaliaVideoTrack.VideoTrack -> selectQualityTrack(track)
        }
    }

    /**
     * Clears any video track override and lifts the maximum video bitrate, so that ExoPlayer
     * selects the video representation adaptively. The choice is stored as "auto".
     */
    fun selectAdaptiveQuality() {
        // The Int.MAX_VALUE cap lifts any limit that a stored bitrate set at startup.
        player.trackSelectionParameters = player.trackSelectionParameters
            .buildUpon()
            .clearOverridesOfType(videoType)
            .setMaxVideoBitrate(Int.MAX_VALUE)
            .build()

        coroutineScope.launch {
            trackStorage.setPreferredVideoBitrate("auto")
        }
    }

    /**
     * This sets a type-wide flag. overrideTrack clears it again, so selecting a subtitle
     * afterwards re-enables text.
     */
    fun disableSubtitleTrack() {
        // Disable the text track type on the track selection parameters.
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setTrackTypeDisabled(subtitleType, true)
            .build()

        coroutineScope.launch {
            trackStorage.setPreferredSubtitleLocale("off")
        }
    }

    private fun selectSubtitleTrack(track: AmaliaVideoTrack.SubtitleTrack) {
        overrideTrack(subtitleType, track)

        coroutineScope.launch {
            trackStorage.setPreferredSubtitleLocale(track.locale)
        }
    }

    private fun selectQualityTrack(track: AmaliaVideoTrack.VideoTrack) {
        overrideTrack(videoType, track)

        coroutineScope.launch {
            trackStorage.setPreferredVideoBitrate(track.bitrate.toString())
        }
    }

    /**
     * Clearing overrides first leaves at most one override per type. Re-enabling the type undoes
     * disableSubtitleTrack.
     */
    private fun overrideTrack(trackType: Int, track: AmaliaVideoTrack) {
        player.trackSelectionParameters = player.trackSelectionParameters
            .buildUpon()
            .clearOverridesOfType(trackType)
            .setTrackTypeDisabled(trackType, false)
            .addOverride(
                TrackSelectionOverride(track.group, track.index)
            )
            .build()
    }

    /**
     * This is true only after selectQualityTrack has added a video override. The parameter shadows
     * the field of the same name.
     */
    private fun hasActiveVideoTrack(player: ExoPlayer): Boolean {
        return player.trackSelectionParameters.overrides.keys.any {
            it.type == videoType
        }
    }

    private suspend fun setupPreferredTracks(player: ExoPlayer) {
        // The reference is kept so that an identity check can detect any assignment made during
        // the suspending reads, even one with equal content.
        val initialParameters = player.trackSelectionParameters
        val builder = initialParameters.buildUpon()
        selectPreferredSubtitleTrack(builder)
        selectPreferredQualityTrack(builder)

        // A selection made while the preferences were being read takes precedence.
        if (player.trackSelectionParameters === initialParameters) {
            player.trackSelectionParameters = builder.build()
        }
    }

    /**
     * Any stored value other than "off" is passed on unchanged as the preferred text language.
     */
    private suspend fun selectPreferredSubtitleTrack(builder: TrackSelectionParameters.Builder): TrackSelectionParameters.Builder {
        val preferredSubtitleLocale = trackStorage.getPreferredSubtitleLocale()

        if (preferredSubtitleLocale == "off") {
            builder.setTrackTypeDisabled(subtitleType, true)
        } else {
            builder.setPreferredTextLanguage(preferredSubtitleLocale)
        }

        return builder
    }

    private suspend fun selectPreferredQualityTrack(builder: TrackSelectionParameters.Builder): TrackSelectionParameters.Builder {
        // A stored bitrate becomes only a maximum, not an override. At startup ExoPlayer still
        // adapts below that cap.
        val preferredVideoBitrate = trackStorage.getPreferredVideoBitrate()

        if (preferredVideoBitrate == "auto") {
            builder.clearOverridesOfType(videoType)
        } else {
            // A non-numeric value leaves the cap unchanged. For example, "1500000" caps video at
            // 1500000 bps.
            preferredVideoBitrate.toIntOrNull()?.let(builder::setMaxVideoBitrate)
        }

        return builder
    }

    internal class Factory(
        private val mainDispatcher: CoroutineDispatcher,
        private val trackMapper: VideoTrackMapper,
        private val trackStorage: VideoPlayerTrackStorage
    ) {

        /**
         * Each call builds a new scope on the main dispatcher, and the new manager's init
         * immediately starts reading the preferences.
         */
        fun create(exoPlayer: ExoPlayer): VideoPlayerTrackManager {
            return VideoPlayerTrackManager(
                player = exoPlayer,
                coroutineScope = CoroutineScope(mainDispatcher),
                trackMapper = trackMapper,
                trackStorage = trackStorage
            )
        }
    }
}
