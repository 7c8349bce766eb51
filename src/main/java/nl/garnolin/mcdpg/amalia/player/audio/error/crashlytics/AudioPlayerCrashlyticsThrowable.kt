package nl.garnolin.mcdpg.amalia.player.audio.error.crashlytics

/**
 * Used for recording Player-related exceptions non-fatally in Crashlytics.
 */
public class AudioPlayerCrashlyticsThrowable(cause: Throwable) : Exception("AudioPlayerCrashlyticsThrowable: $cause", cause)
