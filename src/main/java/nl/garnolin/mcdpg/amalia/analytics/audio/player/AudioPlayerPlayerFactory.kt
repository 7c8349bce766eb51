package nl.garnolin.mcdpg.amalia.analytics.audio.player

/**
 * An object that allows you to create your events.
 * Will apply {@link applyParams}
 */
public object AudioPlayerPlayerFactory {
 /**
 * Used for when the player has ended.
 */
 public fun createEndedEvent(common: AudioPlayerCommonModel): AudioPlayerGenCodeTrackingEvent {
  // Each call builds a new map, so events never share or leak parameters between each other.
  val params = mutableMapOf<String, Any>()
  // Provider defaults go in first, so any common field with the same key overwrites the default.
  // Reversing these two steps would let defaults win.
  DefaultAudioPlayerProvider.applyParams(params)
  // Keys for a null duration or position are absent here, so a default with that key, if any,
  // survives.
  params.putAll(common.toDict())
  // Only the event name differs between this and the other single-model factories. Keep the
  // defaults-then-common order the same in all of them.
  return AudioPlayerGenCodeTrackingEvent("player_ended", params)
}

 /**
 * Used for when some kind of error has happened in the player.
 */
 public fun createErrorEvent(
  common: AudioPlayerCommonModel,
  playerErrorId: AudioPlayerErrorId,
): AudioPlayerGenCodeTrackingEvent {
  val params = mutableMapOf<String, Any>()
  DefaultAudioPlayerProvider.applyParams(params)
  params.putAll(common.toDict())
  // This is added last, so it overrides any same-named key from the defaults or the common fields.
  params["player_error_id"] = playerErrorId.value
  return AudioPlayerGenCodeTrackingEvent("player_error", params)
}

 /**
 * Used for the heartbeat during a playing session.
 */
 public fun createHeartbeatEvent(common: AudioPlayerCommonModel): AudioPlayerGenCodeTrackingEvent {
  val params = mutableMapOf<String, Any>()
  DefaultAudioPlayerProvider.applyParams(params)
  params.putAll(common.toDict())
  return AudioPlayerGenCodeTrackingEvent("player_heartbeat", params)
}

 /**
 * Used for when the next item should be played
 */
 public fun createNextEvent(common: AudioPlayerCommonModel): AudioPlayerGenCodeTrackingEvent {
  val params = mutableMapOf<String, Any>()
  DefaultAudioPlayerProvider.applyParams(params)
  params.putAll(common.toDict())
  return AudioPlayerGenCodeTrackingEvent("player_next", params)
}

 /**
 * Used for when the player was manually paused by the user.
 */
 public fun createPauseEvent(common: AudioPlayerCommonModel): AudioPlayerGenCodeTrackingEvent {
  val params = mutableMapOf<String, Any>()
  DefaultAudioPlayerProvider.applyParams(params)
  params.putAll(common.toDict())
  return AudioPlayerGenCodeTrackingEvent("player_pause", params)
}

 /**
 * Used for when the player starts or resumes playing a track.
 */
 public fun createPlayEvent(common: AudioPlayerCommonModel): AudioPlayerGenCodeTrackingEvent {
  val params = mutableMapOf<String, Any>()
  DefaultAudioPlayerProvider.applyParams(params)
  params.putAll(common.toDict())
  return AudioPlayerGenCodeTrackingEvent("player_play", params)
}

 /**
 * Used for when the previous item should be played
 */
 public fun createPreviousEvent(common: AudioPlayerCommonModel): AudioPlayerGenCodeTrackingEvent {
  val params = mutableMapOf<String, Any>()
  DefaultAudioPlayerProvider.applyParams(params)
  params.putAll(common.toDict())
  return AudioPlayerGenCodeTrackingEvent("player_previous", params)
}

 /**
 * Used for when the player has resumed
 */
 public fun createResumeEvent(common: AudioPlayerCommonModel): AudioPlayerGenCodeTrackingEvent {
  val params = mutableMapOf<String, Any>()
  DefaultAudioPlayerProvider.applyParams(params)
  params.putAll(common.toDict())
  return AudioPlayerGenCodeTrackingEvent("player_resume", params)
}

 /**
 * Used for when the player was seeked to another position
 */
 public fun createSeekedEvent(common: AudioPlayerCommonModel): AudioPlayerGenCodeTrackingEvent {
  val params = mutableMapOf<String, Any>()
  DefaultAudioPlayerProvider.applyParams(params)
  params.putAll(common.toDict())
  return AudioPlayerGenCodeTrackingEvent("player_seeked", params)
}

 /**
 * Used for when the player has started for the first time.
 */
 public fun createStartedEvent(common: AudioPlayerCommonModel): AudioPlayerGenCodeTrackingEvent {
  val params = mutableMapOf<String, Any>()
  DefaultAudioPlayerProvider.applyParams(params)
  params.putAll(common.toDict())
  return AudioPlayerGenCodeTrackingEvent("player_started", params)
}
}
