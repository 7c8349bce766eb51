package nl.garnolin.mcdpg.amalia.analytics.player.video

/**
 * Events related to Video Player Player Error
 */
object VideoPlayerPlayerErrorFactory {
    /**
     * player_error event
     * @param playerErrorId ID for the error type
     * @param playerProps Properties of the active player instance
     */
    @Suppress("ktlint:standard:max-line-length")
    public fun createPlayerErrorEvent(
        playerErrorId: String,
        playerProps: VideoPlayerPlayerPropsModel
    ): VideoPlayerGenCodeTrackingEvent {
        // An empty playerErrorId is sent as-is; nothing checks it.
        val params = mutableMapOf<String, Any>()
        DefaultVideoPlayerProvider.applyParams(params)

        params["name"] = "player_error"
        // Written before player props, which have no player_error_id key, so this value survives
        // the merge.
        params["player_error_id"] = playerErrorId
        params += playerProps.toDict()

        return VideoPlayerGenCodeTrackingEvent(
            name = "player_error",
            params = params
        )
    }
}
