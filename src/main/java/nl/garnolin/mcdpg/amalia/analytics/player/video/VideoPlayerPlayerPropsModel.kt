package nl.garnolin.mcdpg.amalia.analytics.player.video

/**
 * The model/parameters that we can expect to be filled as part of the Video Player Player properties
 * They are required when applicable
 */
data class VideoPlayerPlayerPropsModel(
    /**
     * True/false boolean indicating if this is branded content
     */
    val playerBrandedContent: Boolean,
    /**
     * ID of the player
     */
    val playerContentId: String,
    /**
     * Total duration of the video
     */
    val playerDuration: Int,
    /**
     * True/false boolean indicating if this is livebroadcast
     */
    val playerLiveBroadcast: Boolean,
    /**
     * The device used to play the content, possible values: [VideoPlayerPlayerPlaybackDevice]
     */
    val playerPlaybackDevice: VideoPlayerPlayerPlaybackDevice,
    /**
     * Way of playing, possible values: [VideoPlayerPlayerPlaybackMode]
     */
    val playerPlaybackMode: VideoPlayerPlayerPlaybackMode,
    /**
     * Playback speed
     */
    val playerPlaybackSpeed: String,
    /**
     * Playhead position
     */
    val playerPosition: Int,
    /**
     * Video resolution
     */
    val playerResolution: String,
    /**
     * Unique ID to identify player session
     */
    val playerSessionId: String,
    /**
     * Method used to start video playback. Possible values: [VideoPlayerPlayerStartingMethod]
     */
    val playerStartingMethod: VideoPlayerPlayerStartingMethod,
    /**
     * Active subtitle track
     */
    val playerSubtitles: VideoPlayerPlayerSubtitles,
    /**
     * Play mode. Possible values: [VideoPlayerPlayerViewingMode]
     */
    val playerViewingMode: VideoPlayerPlayerViewingMode,
    /**
     * True/false boolean indicating player is visible in viewport
     */
    val playerVisible: Boolean,
    /**
     * The scene for this event. Options: [VideoPlayerScene]
     */
    val scene: VideoPlayerScene
) {
    /**
     * Booleans become "true"/"false" strings while duration and position stay Int, so receivers
     * see mixed value types. Example: playerVisible = false and playerPosition = 42 give
     * "player_visible" to "false" and "player_position" to 42. No field is nullable, so every key
     * is present in every event. Typed fields are sent through their value property.
     */
    fun toDict(): DictionaryExpression =
        mapOf(
            "player_branded_content" to playerBrandedContent.toString(),
            "player_content_id" to playerContentId,
            "player_duration" to playerDuration,
            "player_livebroadcast" to playerLiveBroadcast.toString(),
            "player_playback_device" to playerPlaybackDevice.value,
            "player_playback_mode" to playerPlaybackMode.value,
            "player_playback_speed" to playerPlaybackSpeed,
            "player_position" to playerPosition,
            "player_resolution" to playerResolution,
            "player_session_id" to playerSessionId,
            "player_starting_method" to playerStartingMethod.value,
            "player_subtitles" to playerSubtitles.value,
            "player_viewing_mode" to playerViewingMode.value,
            "player_visible" to playerVisible.toString(),
            "scene" to scene.value,
        )
}
