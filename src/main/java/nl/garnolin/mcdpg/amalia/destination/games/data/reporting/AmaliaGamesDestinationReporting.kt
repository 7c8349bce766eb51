/*
 * Public entry point that hands games-destination events, exceptions and images to internal
 * reporting use cases. Events and images go only to the BFF. Exceptions go to Crashlytics first
 * and then to the BFF, with the same extra data. Each method suspends until its use cases return.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.reporting

import android.graphics.Bitmap
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportImageToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportMapToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportThrowableToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.crashlytics.ReportThrowableInCrashlyticsUsecase

class AmaliaGamesDestinationReporting internal constructor(
    private val reportThrowableInCrashlyticsUsecase: ReportThrowableInCrashlyticsUsecase,
    private val reportThrowableToBffUsecase: ReportThrowableToBffUsecase,
    private val reportImageToBffUsecase: ReportImageToBffUsecase,
    private val reportMapToBffUsecase: ReportMapToBffUsecase,
) {
    suspend fun reportEvent(
        eventName: String,
        additionalData: Map<String, Any>,
    ) {
        // The event name is added last, so it replaces any "event_name" already in additionalData.
        // For example, {"event_name":"a"} with eventName "b" sends "b".
        reportMapToBffUsecase.invoke(additionalData + mapOf("event_name" to eventName))
    }

    suspend fun reportException(
        e: Throwable,
        additionalData: Map<String, Any> = emptyMap(),
    ) {
        // If this call throws, the BFF report on the next line never runs.
        reportThrowableInCrashlyticsUsecase.invoke(e, additionalData)
        reportThrowableToBffUsecase.invoke(e, additionalData)
    }

    suspend fun reportImage(
        name: String,
        image: Bitmap,
        additionalData: Map<String, Any>,
    ) {
        reportImageToBffUsecase.invoke(name, image, additionalData)
    }
}
