/*
 * Converts a Bundle into a string map and records it in the repository under the event name. Every
 * key becomes an entry, and each value becomes whatever its toString returns.
 */
package nl.pellatix.edition.debug.tracking.domain

import android.os.Bundle
import javax.inject.Inject

public class TrackDebugEventUseCaseImpl @Inject constructor(
    private val debugTrackingRepository: DebugTrackingRepository,
) : TrackDebugEventUseCase {
    override fun invoke(eventName: String, bundle: Bundle) {
        debugTrackingRepository.track(
            eventName,
            toStringMap(bundle),
        )
    }

    // Missing values are rendered as the text "null"
    public fun toStringMap(bundle: Bundle): Map<String, String> =
        bundle.keySet().associateWith { key -> bundle.get(key)?.toString() ?: "null" }
}
