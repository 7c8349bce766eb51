/*
 * Reports a failure to crash monitoring: the map is logged as its toString text first, then the
 * throwable is recorded wrapped in GamesDestinationCrashlyticsThrowable.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.reporting.crashlytics

import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics

internal class ReportThrowableInCrashlyticsUsecase(
    private val amaliaCrashlytics: AmaliaCrashlytics
) {
    operator fun invoke(throwable: Throwable, log: Map<*, *>) {
        amaliaCrashlytics.log(log.toString())
        amaliaCrashlytics.recordException(GamesDestinationCrashlyticsThrowable(throwable))
    }
}
