package nl.garnolin.mcdpg.amalia.analytics.player.video

/**
 * Events related to Video Player Branded Content
 */
object VideoPlayerBrandedContentFactory {
    /**
     * player_branded_content_15 event
     * @param playerProps Properties of the active player instance
     */
    @Suppress("ktlint:standard:max-line-length")
    public fun createPlayerBrandedContent15Event(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        // Same order as the other factories: defaults, then name, then player props, each
        // replacing earlier equal keys.
        val params = mutableMapOf<String, Any>()
        DefaultVideoPlayerProvider.applyParams(params)

        params["name"] = "player_branded_content_15"
        params += playerProps.toDict()

        return VideoPlayerGenCodeTrackingEvent(
            name = "player_branded_content_15",
            params = params
        )
    }
}
