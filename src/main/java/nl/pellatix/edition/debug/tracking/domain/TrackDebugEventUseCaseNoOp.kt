/*
 * Implementation that ignores every event name and Bundle, so calls through it record nothing.
 */
package nl.pellatix.edition.debug.tracking.domain

import android.os.Bundle
import javax.inject.Inject

/**
 * [TrackDebugEventUseCase] no-op implementation.
 */
public class TrackDebugEventUseCaseNoOp @Inject constructor() : TrackDebugEventUseCase {
    override fun invoke(eventName: String, bundle: Bundle) {
        // Intentionally does nothing
    }
}
