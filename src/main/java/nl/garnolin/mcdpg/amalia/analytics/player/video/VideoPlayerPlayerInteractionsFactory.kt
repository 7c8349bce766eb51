package nl.garnolin.mcdpg.amalia.analytics.player.video

/**
 * Events related to Video Player Player Interactions
 */
object VideoPlayerPlayerInteractionsFactory {
    /**
     * player_click_to_fullscreen event
     * @param playerProps Properties of the active player instance
     */
    @Suppress("ktlint:standard:max-line-length")
    public fun createPlayerClickToFullscreenEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultVideoPlayerProvider.applyParams(params)

        // A separate key from the default player_content_type, so both are sent when defaults are
        // set. Only this interaction event adds it.
        params["content_type"] = "video"
        params["name"] = "player_click_to_fullscreen"
        params += playerProps.toDict()

        return VideoPlayerGenCodeTrackingEvent(
            name = "player_click_to_fullscreen",
            params = params
        )
    }

    /**
     * player_clickout event
     * @param contentId Content identifier
     * @param playerProps Properties of the active player instance
     */
    @Suppress("ktlint:standard:max-line-length")
    public fun createPlayerClickoutEvent(
        contentId: String,
        playerProps: VideoPlayerPlayerPropsModel
    ): VideoPlayerGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultVideoPlayerProvider.applyParams(params)

        params["name"] = "player_clickout"
        // Distinct from player_content_id in player props; both end up in the event and may
        // differ.
        params["content_id"] = contentId
        params += playerProps.toDict()

        return VideoPlayerGenCodeTrackingEvent(
            name = "player_clickout",
            params = params
        )
    }

    /**
     * player_video_quality_selected event
     * @param playerProps Properties of the active player instance
     */
    @Suppress("ktlint:standard:max-line-length")
    public fun createPlayerVideoQualitySelectedEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        // No quality key is added; the event carries only defaults, the name and player props.
        val params = mutableMapOf<String, Any>()
        DefaultVideoPlayerProvider.applyParams(params)

        params["name"] = "player_video_quality_selected"
        params += playerProps.toDict()

        return VideoPlayerGenCodeTrackingEvent(
            name = "player_video_quality_selected",
            params = params
        )
    }
}
