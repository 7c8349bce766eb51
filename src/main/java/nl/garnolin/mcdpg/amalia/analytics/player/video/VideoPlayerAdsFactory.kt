package nl.garnolin.mcdpg.amalia.analytics.player.video

/**
 * Events related to Video Player Ads
 */
object VideoPlayerAdsFactory {
    /**
     * player_ad_ended event
     * @param playerProps Properties of the active player instance
     */
    @Suppress("ktlint:standard:max-line-length")
    public fun createPlayerAdEndedEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        // A new map per event, so no params are shared between events.
        val params = mutableMapOf<String, Any>()
        // Defaults go in first because later writes win: name and player props override any
        // default with the same key.
        DefaultVideoPlayerProvider.applyParams(params)

        // Must stay equal to the name passed to the event below.
        params["name"] = "player_ad_ended"
        params += playerProps.toDict()

        return VideoPlayerGenCodeTrackingEvent(
            name = "player_ad_ended",
            params = params
        )
    }

    /**
     * player_ad_started event
     * @param playerProps Properties of the active player instance
     */
    @Suppress("ktlint:standard:max-line-length")
    public fun createPlayerAdStartedEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultVideoPlayerProvider.applyParams(params)

        params["name"] = "player_ad_started"
        params += playerProps.toDict()

        return VideoPlayerGenCodeTrackingEvent(
            name = "player_ad_started",
            params = params
        )
    }
}
