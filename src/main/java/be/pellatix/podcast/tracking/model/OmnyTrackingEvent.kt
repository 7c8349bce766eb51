/*
 * Describes one tracking event, with a type, a clip, a session and an organisation. The create
 * factory copies the sequence number, session and clip id from OmnyTrackerManager as they stand
 * when it is called. Changes made to the manager afterwards do not reach events that already
 * exist.
 */
package be.pellatix.podcast.tracking.model

import be.pellatix.podcast.PodcastConfig
import be.pellatix.podcast.tracking.OmnyTrackerManager

class OmnyTrackingEvent {
    /**
     * Read from PodcastConfig each time an instance is constructed.
     */
    private val organizationId = PodcastConfig.organisationId
    var clipId = ""
    var sessionId = ""
    var type = ""

    fun setSeqNumber(seqNumber: Int) {

    }

    fun setTimestamp(timestamp: Long) {

    }

    fun setPosition(position: Float) {

    }

    companion object {
        /**
         * The timestamp is the current time divided by 1000, and the position is eventTime divided
         * by 1000 as a float, so 90500 gives 90.5.
         */
        fun create(
            type: String,
            eventTime: Long
        ) = OmnyTrackingEvent().apply {
            setSeqNumber(OmnyTrackerManager.currentSeq)
            this.type = type
            setTimestamp(System.currentTimeMillis() / 1000)
            sessionId = OmnyTrackerManager.session
            clipId = OmnyTrackerManager.clipId
            setPosition(eventTime / 1000f)
        }
    }
}
