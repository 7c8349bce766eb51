/*
 * Holds the fields shared by every audio player tracking event. toDict flattens them into a
 * snake_case parameter map, which AudioPlayerPlayerFactory merges into each event's parameters
 * after the provider defaults, so these keys overwrite any defaults with the same name.
 */
package nl.garnolin.mcdpg.amalia.analytics.audio.player

public data class AudioPlayerCommonModel(
  val isLive: Boolean,
  val platform: String,
  val playerContentId: String,
  val playerDuration: Int?,
  val playerPlaybackDevice: AudioPlayerDevice,
  val playerPlaybackMode: AudioPlayerPlayerPlaybackMode,
  val playerPlaybackSpeed: String,
  val playerPosition: Int?,
  val playerSessionUuid: String,
  val playerStartingMethod: AudioPlayerPlayerStartingMethod,
  val playerViewingMode: AudioPlayerPlayerViewingMode,
  val scene: AudioPlayerScene,
) {
  public fun toDict(): Map<String, Any> {
    val result = mutableMapOf<String, Any>()
    result["player_content_id"] = playerContentId
    // A null duration leaves its key out of the map rather than storing null; position below is
    // handled the same way.
    playerDuration?.let { result["player_duration"] = it }
    // The live flag is sent under player_livebroadcast as the string "true" or "false", not as a
    // Boolean.
    result["player_livebroadcast"] = if (isLive) "true" else "false"
    result["player_playback_device"] = playerPlaybackDevice.value
    result["player_playback_mode"] = playerPlaybackMode.value
    result["player_playback_speed"] = playerPlaybackSpeed
    playerPosition?.let { result["player_position"] = it }
    result["player_starting_method"] = playerStartingMethod.value
    result["player_viewing_mode"] = playerViewingMode.value
    result["scene"] = scene.value
    // Joins platform and uuid, so platform "android" and uuid "abc" give "amalia-android-abc".
    // Platform gets no key of its own.
    result["player_session_id"] = "amalia-$platform-$playerSessionUuid"
    return result
  }
}
