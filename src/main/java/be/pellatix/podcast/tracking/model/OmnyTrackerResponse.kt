/*
 * Exposes a read-only enabled flag that starts as false.
 */
package be.pellatix.podcast.tracking.model

class OmnyTrackerResponse {
    val enabled = false
}
