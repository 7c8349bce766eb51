/*
 * Computes the next tracking flag from a lifecycle event, firing the view or leave callback on the
 * way; callers must pass the returned flag back in for the next event.
 */
package nl.pellatix.edition.feature.component.tracking.utils

import androidx.lifecycle.Lifecycle

internal class ScreenTrackingLifecycleEventHandler {

    fun updateTrackingStateForEvent(
        event: Lifecycle.Event,
        isChangingConfigurations: Boolean,
        shouldTrack: Boolean,
        onScreenViewed: () -> Unit,
        onScreenLeave: () -> Unit,
    ): Boolean {
        return when (event) {
            // Returning false consumes the flag, so later resumes report nothing until it is
            // re-armed.
            Lifecycle.Event.ON_RESUME -> {
                if (shouldTrack) {
                    onScreenViewed()
                }
                false
            }

            Lifecycle.Event.ON_PAUSE -> {
                if (!isChangingConfigurations) {
                    onScreenLeave()
                }
                shouldTrack
            }

            // Re-arms tracking only when the destroy is not a configuration change.
            Lifecycle.Event.ON_DESTROY -> {
                if (!isChangingConfigurations) {
                    true
                } else {
                    false
                }
            }

            else -> {
                shouldTrack
            }
        }
    }
}
