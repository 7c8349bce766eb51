/*
 * Builds analytics tracking events for playback state changes of a video player, such as play,
 * pause, seek, mute, loop and heartbeat. Each method follows the same sequence: it starts with an
 * empty map, lets DefaultVideoPlayerProvider add the default entries, writes the event name,
 * merges the player properties, and wraps the map in a VideoPlayerGenCodeTrackingEvent under the
 * same name. Later writes replace earlier keys, so player properties override the name, and the
 * name overrides the defaults. The object holds no state of its own. The only shared state is the
 * provider's source function, which is read on every call.
 */
package nl.garnolin.mcdpg.amalia.analytics.player.video

/**
 * Events related to Video Player Playback
 */
object VideoPlayerPlaybackFactory {
    /**
     * player_ended event
     * @param playerProps Properties of the active player instance
     */
    @Suppress("ktlint:standard:max-line-length")
    public fun createPlayerEndedEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        // A new map is created on every call, so two events never share one parameter map.
        val params = mutableMapOf<String, Any>()
        // This invokes the stored source function each time, so the defaults reflect its current
        // result. If no source was set, the map is still empty after this call.
        DefaultVideoPlayerProvider.applyParams(params)

        // This is written after the defaults, so it would replace any name key those defaults
        // carried.
        params["name"] = "player_ended"
        // Merged last. Duration and position stay Int values while the booleans arrive as strings,
        // so the map mixes value types under Any.
        params += playerProps.toDict()

        // The name argument and the name entry must stay identical. Both are literals, so renaming
        // the event means editing both.
        return VideoPlayerGenCodeTrackingEvent(
            name = "player_ended",
            params = params
        )
    }

    /**
     * player_heartbeat event
     * @param playerProps Properties of the active player instance
     */
    @Suppress("ktlint:standard:max-line-length")
    public fun createPlayerHeartbeatEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        // This runs once per heartbeat, so an expensive source function is paid at the heartbeat
        // rate.
        DefaultVideoPlayerProvider.applyParams(params)

        params["name"] = "player_heartbeat"
        params += playerProps.toDict()

        return VideoPlayerGenCodeTrackingEvent(
            name = "player_heartbeat",
            params = params
        )
    }

    /**
     * player_loaded event, fired once
     * @param playerProps Properties of the active player instance
     */
    @Suppress("ktlint:standard:max-line-length")
    public fun createPlayerLoadedFiredOnceEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        // Nothing here enforces firing only once. Every call builds a new event, so the caller
        // must prevent repeats.
        val params = mutableMapOf<String, Any>()
        DefaultVideoPlayerProvider.applyParams(params)

        // The emitted name is player_loaded, without the fired-once part of the method name.
        params["name"] = "player_loaded"
        params += playerProps.toDict()

        return VideoPlayerGenCodeTrackingEvent(
            name = "player_loaded",
            params = params
        )
    }

    /**
     * player_looped event
     * @param playerProps Properties of the active player instance
     */
    @Suppress("ktlint:standard:max-line-length")
    public fun createPlayerLoopedEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultVideoPlayerProvider.applyParams(params)

        // For example, with playerPosition 0 and playerDuration 120, the map holds name
        // player_looped, player_position 0, player_duration 120, plus any defaults.
        params["name"] = "player_looped"
        params += playerProps.toDict()

        return VideoPlayerGenCodeTrackingEvent(
            name = "player_looped",
            params = params
        )
    }

    /**
     * player_mute event
     * @param playerProps Properties of the active player instance
     */
    @Suppress("ktlint:standard:max-line-length")
    public fun createPlayerMuteEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultVideoPlayerProvider.applyParams(params)

        // The player properties contain no mute flag, so only this name tells mute apart from
        // unmute.
        params["name"] = "player_mute"
        params += playerProps.toDict()

        return VideoPlayerGenCodeTrackingEvent(
            name = "player_mute",
            params = params
        )
    }

    /**
     * player_pause event
     * @param playerProps Properties of the active player instance
     */
    @Suppress("ktlint:standard:max-line-length")
    public fun createPlayerPauseEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultVideoPlayerProvider.applyParams(params)

        // Pause, play and resume produce maps with the same keys. Only the name value differs.
        params["name"] = "player_pause"
        params += playerProps.toDict()

        return VideoPlayerGenCodeTrackingEvent(
            name = "player_pause",
            params = params
        )
    }

    /**
     * player_play event
     * @param playerProps Properties of the active player instance
     */
    @Suppress("ktlint:standard:max-line-length")
    public fun createPlayerPlayEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultVideoPlayerProvider.applyParams(params)

        params["name"] = "player_play"
        params += playerProps.toDict()

        return VideoPlayerGenCodeTrackingEvent(
            name = "player_play",
            params = params
        )
    }

    /**
     * player_resume event
     * @param playerProps Properties of the active player instance
     */
    @Suppress("ktlint:standard:max-line-length")
    public fun createPlayerResumeEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultVideoPlayerProvider.applyParams(params)

        // No pause length or earlier position is recorded. The event carries only the current
        // player properties.
        params["name"] = "player_resume"
        params += playerProps.toDict()

        return VideoPlayerGenCodeTrackingEvent(
            name = "player_resume",
            params = params
        )
    }

    /**
     * player_seeked event
     * @param playerProps Properties of the active player instance
     */
    @Suppress("ktlint:standard:max-line-length")
    public fun createPlayerSeekedEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultVideoPlayerProvider.applyParams(params)

        // Only the position after the seek, taken from playerProps, reaches the map. The starting
        // point of the seek is not stored.
        params["name"] = "player_seeked"
        params += playerProps.toDict()

        return VideoPlayerGenCodeTrackingEvent(
            name = "player_seeked",
            params = params
        )
    }

    /**
     * player_started event, fired once
     * @param playerProps Properties of the active player instance
     */
    @Suppress("ktlint:standard:max-line-length")
    public fun createPlayerStartedFiredOnceEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        // As with the loaded event, a repeated call produces a second player_started event.
        DefaultVideoPlayerProvider.applyParams(params)

        params["name"] = "player_started"
        params += playerProps.toDict()

        return VideoPlayerGenCodeTrackingEvent(
            name = "player_started",
            params = params
        )
    }

    /**
     * player_subtitles_changed event
     * @param playerProps Properties of the active player instance
     */
    @Suppress("ktlint:standard:max-line-length")
    public fun createPlayerSubtitlesChangedEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultVideoPlayerProvider.applyParams(params)

        // The new subtitle track reaches the map only through playerProps, as the value string of
        // playerSubtitles.
        params["name"] = "player_subtitles_changed"
        params += playerProps.toDict()

        return VideoPlayerGenCodeTrackingEvent(
            name = "player_subtitles_changed",
            params = params
        )
    }

    /**
     * player_unmute event
     * @param playerProps Properties of the active player instance
     */
    @Suppress("ktlint:standard:max-line-length")
    public fun createPlayerUnmuteEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultVideoPlayerProvider.applyParams(params)

        // This mirrors the mute event. The two differ only in this name.
        params["name"] = "player_unmute"
        params += playerProps.toDict()

        return VideoPlayerGenCodeTrackingEvent(
            name = "player_unmute",
            params = params
        )
    }
}
