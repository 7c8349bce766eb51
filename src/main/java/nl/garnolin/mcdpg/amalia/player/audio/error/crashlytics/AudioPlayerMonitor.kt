/*
 * Wraps any throwable in AudioPlayerCrashlyticsThrowable and records it as a non-fatal exception
 * through the injected AmaliaCrashlytics.
 */
package nl.garnolin.mcdpg.amalia.player.audio.error.crashlytics

import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics

public class AudioPlayerMonitor(
    private val amaliaCrashlytics: AmaliaCrashlytics,
) {
    public fun handleNonFatalError(throwable: Throwable) {
        amaliaCrashlytics.recordException(AudioPlayerCrashlyticsThrowable(throwable))
    }
}
