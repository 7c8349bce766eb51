/*
 * Entry point for tracking a named event from an Android Bundle, with real and no-op
 * implementations.
 */
package nl.pellatix.edition.debug.tracking.domain

import android.os.Bundle

public interface TrackDebugEventUseCase {
    public operator fun invoke(eventName: String, bundle: Bundle)
}
