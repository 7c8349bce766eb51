package nl.garnolin.mcdpg.amalia.core.player.tracks

import androidx.media3.common.Format
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.exo.AmaliaPlayer

/**
 * Handles track selection operations on a player.
 * Creating an instance of [TrackManager] should be done with the [create] factory function.
 */
class TrackManager internal constructor(
    private val playerManager: PlayerManager,
    private val trackManagerPrefs: TrackManagerPreferences,
    private val trackInfoFactory: AmaliaTrackInfo.Factory
) {

    private val amaliaPlayer: AmaliaPlayer?
        get() = playerManager.player

    /**
     * No player yields Tracks.EMPTY, so every track list below is empty instead of null. It is
     * re-read on each access, so results follow the player's current tracks.
     */
    private val tracks: Tracks
        get() = amaliaPlayer?.currentTracks ?: Tracks.EMPTY

    /**
     * When the HLS subtitles feature is off, this is empty. Subtitle lists are then empty, and the
     * selected subtitle is null.
     */
    private val subtitleTracks: Tracks
        get() = if (trackManagerPrefs.isHlsSubtitlesEnabled) {
            Tracks(tracks.groups.filter {
                it.type == AmaliaTrackInfoType.Subtitle.toExoTrackType()
            })
        } else {
            Tracks.EMPTY
        }

    /**
     * Audio has no feature gate, unlike subtitles and video.
     */
    private val audioTracks: Tracks
        get() = Tracks(
            tracks.groups.filter {
                it.type == AmaliaTrackInfoType.Audio.toExoTrackType()
            },
        )

    /**
     * When quality switching is off, this is empty. getSelectedTrackInfo(Video) then returns null
     * even while video plays.
     */
    private val videoTracks: Tracks
        get() = if (trackManagerPrefs.isVideoQualitySwitchEnabled) {
            Tracks(
                tracks.groups.filter {
                    it.type == AmaliaTrackInfoType.Video.toExoTrackType()
                },
            )
        } else {
            Tracks.EMPTY
        }

    /**
     * Return a list of [AmaliaTrackInfo] representing all the available subtitle tracks.
     *
     * @return [List] of [AmaliaTrackInfo] representing the available subtitle tracks.
     */
    fun getSubtitleTrackInfos(): List<AmaliaTrackInfo> = toTrackInfos(subtitleTracks)

    /**
     * Return a list of [AmaliaTrackInfo] representing all the available video tracks.
     *
     * @return [List] of [AmaliaTrackInfo] representing the available video tracks.
     * The list is ordered by descending bitrate and holds one track per name.
     */
    fun getVideoTrackInfos(): List<AmaliaTrackInfo> = toTrackInfos(videoTracks)
        .sortedByDescending { it.bitrate }
        .distinctBy { it.name }

    /**
     * Get all the applied track overrides.
     *
     * @param type Type of the track to get the overrides for.
     * @return Map of [TrackSelectionOverride] per [AmaliaTrackInfoType].
     */
    fun getOverrides(type: AmaliaTrackInfoType): Map<AmaliaTrackInfoType, TrackSelectionOverride> {
        val player = amaliaPlayer ?: return emptyMap()
        // Entries are filtered to one type before keying by type, so associateBy leaves at most
        // one entry. If several match, the last one wins.
        return player.trackOverrides.entries
            .filter { it.key.type.toAmaliaTrackInfoType() == type }
            .associateBy(
                keySelector = { it.key.type.toAmaliaTrackInfoType() },
                valueTransform = { it.value }
            )
    }

    /**
     * Select the track represented by the provided [trackInfo] and override the automatic (adaptive) track selection.
     * For example. if your video tracks data is [360p, 720p, 1080p], calling this method with 360p, will only play
     * video tracks having 360p quality.
     *
     * @param trackInfo Track to select.
     */
    fun selectTrack(trackInfo: AmaliaTrackInfo) {
        // Audio and Unknown are ignored, and no preference is written for them.
        when (trackInfo.type) {
            AmaliaTrackInfoType.Video -> selectVideoTrack(trackInfo)
            AmaliaTrackInfoType.Subtitle -> selectSubtitleTrack(trackInfo)
            else -> {}
        }
    }

    /**
     * Disable all tracks of the given [AmaliaTrackInfoType].
     *
     * @param trackInfoType Type of the tracks to disable.
     */
    fun disableTrack(trackInfoType: AmaliaTrackInfoType) {
        // The preference is still written when there is no player, so it applies to later
        // playback.
        amaliaPlayer?.disableTrack(trackInfoType)
        if (trackInfoType == AmaliaTrackInfoType.Subtitle) {
            // This marker goes through the locale setter, so it is stored after LocaleStringUtil
            // processing.
            trackManagerPrefs.preferredSubtitleLocale = "off"
        }
    }

    /**
     * Switch back to automatic (adaptive) video track selection using all the available tracks.
     */
    fun selectAdaptiveVideo() {
        amaliaPlayer?.setVideoTrackAuto()
        // "auto" shares the preference with numeric bitrate strings, so readers must check for it
        // before parsing.
        trackManagerPrefs.preferredVideoBitrate = "auto"
    }

    private fun selectVideoTrack(trackInfo: AmaliaTrackInfo) {
        amaliaPlayer?.overrideTrack(trackInfo)
        trackManagerPrefs.preferredVideoBitrate = trackInfo.bitrate.toString()
    }

    private fun selectSubtitleTrack(trackInfo: AmaliaTrackInfo) {
        amaliaPlayer?.overrideTrack(trackInfo)
        // The setter stores only the language extracted from this locale.
        trackManagerPrefs.preferredSubtitleLocale = trackInfo.locale
    }

    fun getSelectedTrackInfo(type: AmaliaTrackInfoType): AmaliaTrackInfo? {
        return when (type) {
            AmaliaTrackInfoType.Video -> amaliaPlayer?.currentVideoFormat?.let {
                getSelectedPlayingTrackInfo(it, videoTracks)
            }
            AmaliaTrackInfoType.Subtitle -> getSelectedSubtitleTrackInfo()
            AmaliaTrackInfoType.Audio -> amaliaPlayer?.currentAudioFormat?.let {
                getSelectedPlayingTrackInfo(it, audioTracks)
            }
            AmaliaTrackInfoType.Unknown -> null
        }
    }

    private fun getSelectedPlayingTrackInfo(
        playingFormat: Format,
        tracks: Tracks
    ): AmaliaTrackInfo? {
        var trackInfo: AmaliaTrackInfo? = null
        // If several formats share the playing id, the last match wins. No match returns null.
        tracks.forEach { trackIndex, group, format ->
            if (playingFormat.id == format.id) {
                trackInfo = trackInfoFactory.createTrackInfo(trackIndex, group, format)
            }
        }
        return trackInfo
    }

    private fun getSelectedSubtitleTrackInfo(): AmaliaTrackInfo? {
        var trackInfo: AmaliaTrackInfo? = null
        subtitleTracks.forEach { trackIndex, group, format ->
            if (group.isTrackSelected(trackIndex)) {
                trackInfo = trackInfoFactory.createTrackInfo(trackIndex, group, format)
            }
        }
        return trackInfo
    }

    private fun toTrackInfos(tracks: Tracks): List<AmaliaTrackInfo> {
        val trackInfos = mutableListOf<AmaliaTrackInfo>()
        tracks.forEach { trackIndex, group, format ->
            trackInfos += trackInfoFactory.createTrackInfo(trackIndex, group, format)
        }
        return trackInfos
    }

    /**
     * trackIndex is the position inside its group and restarts at 0 for each group. It is not a
     * global index.
     */
    private fun Tracks.forEach(lambda: (Int, Tracks.Group, Format) -> Unit) {
        return this.groups.forEach { group ->
            for (trackIndex in 0 until group.length) {
                lambda(trackIndex, group, group.getTrackFormat(trackIndex))
            }
        }
    }

    class Factory() {
        fun create(playerManager: PlayerManager): TrackManager =
            TrackManager(playerManager, TrackManagerPreferences(), AmaliaTrackInfo.Factory())
    }
}
