package nl.garnolin.mcdpg.amalia.tracking.interaction

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

/**
 * A user interaction in the older podcast player (audio/ui): what was tapped, where, and on which
 * content.
 */
data class AmaliaInteractionTrackingEvent internal constructor(
    val name: AmaliaInteractionTrackingEventName,
    val origin: AmaliaTrackingEventOrigin,
    val parameters: Map<String, String?>,
) {
    /**
     * Collects the parameters of one event; [build] makes the event.
     */
    class Builder internal constructor(
        private val name: AmaliaInteractionTrackingEventName,
        private val origin: AmaliaTrackingEventOrigin,
        baseParameters: Map<String, String?>,
    ) {
        private val parameters = baseParameters.toMutableMap()

        fun withContentId(contentId: String) = apply {
            parameters["content_id"] = contentId
        }

        fun withShareParameters(contentId: String) = apply {
            parameters["content_id"] = contentId
            parameters["share_type"] = "podcast"
        }

        fun withTeaserParameters(contentId: String, position: Int, listName: String) = apply {
            parameters["content_id"] = contentId
            parameters["teaser_position"] = position.toString()
            parameters["teaser_list"] = listName
        }

        fun build(): AmaliaInteractionTrackingEvent = AmaliaInteractionTrackingEvent(name, origin, parameters.toMap())
    }
}
