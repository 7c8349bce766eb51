/*
 * Sends internal tracking events without blocking the caller. A UI interaction event is flattened
 * into an InternalTrackingPayload, and each payload is posted through InternalTrackingApi in a
 * coroutine launched on the injected dispatcher. Callers return at once, and a failed send is only
 * logged, never reported back.
 */
package nl.garnolin.mcdpg.amalia.tracking.internal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.analytics.audio.ui.AudioUiInteractionGenCodeTrackingEvent
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class AmaliaInternalTracker(
    private val api: InternalTrackingApi,
    ioDispatcher: CoroutineDispatcher,
) {
    private val coroutineScope = CoroutineScope(ioDispatcher)

    fun track(
        event: AudioUiInteractionGenCodeTrackingEvent
    ) {
        track(InternalTrackingPayload(
            name = event.name,
            origin = "android",
            sdkVersion = "2025.16.0",
            parameters = event.params.mapValues { it.value.toString() },
        ))
    }

    fun track(payload: InternalTrackingPayload) {
        coroutineScope.launch {
            when (val result = api.track(payload)) {
                is AmaliaResult.Failure -> {
                    log("Internal tracking failed", throwable = result.e)
                }
                is AmaliaResult.Success -> Unit
            }
        }
    }
}
