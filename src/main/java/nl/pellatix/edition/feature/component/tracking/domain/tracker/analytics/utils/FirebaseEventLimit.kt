/*
 * Result of checking an event against Firebase Analytics limits: Valid, or one Invalid subtype per
 * broken rule, each carrying the event's parameter map so that message can show the data that
 * failed.
 */
package nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.utils

internal sealed class FirebaseEventLimit {

    internal data object Valid : FirebaseEventLimit()

    internal sealed class Invalid : FirebaseEventLimit() {

        abstract val dataMap: Map<String, String?>

        /**
         * Used when the event key is absent or empty, so no event name exists to report.
         */
        data class EventUnknown(override val dataMap: Map<String, String?>) : Invalid()

        data class EventNameLength(
            val eventName: String,
            override val dataMap: Map<String, String?>
        ) : Invalid()

        data class EventParametersLimit(
            val eventName: String,
            override val dataMap: Map<String, String?>
        ) : Invalid()

        data class EventParameterNameLength(
            val eventName: String,
            override val dataMap: Map<String, String?>
        ) : Invalid()

        data class EventParameterValueLength(
            val eventName: String,
            override val dataMap: Map<String, String?>
        ) : Invalid()

        /**
         * Joins the rule's text with the full parameter map on a new line; the parameter name case
         * cites the 40-character name limit, the same limit the check applies to keys.
         */
        val message: String
            get() {
                val errorMessage = when (val invalid = this) {
                    is EventUnknown -> "There is no value for event key or it is empty"
                    is EventNameLength -> "Event name length exceeds the limit of $MAX_EVENT_NAME_LENGTH characters, eventName: ${invalid.eventName}"
                    is EventParametersLimit -> "Event parameters amount exceed the limit of $MAX_PARAMETERS_TO_EVENT events in event: ${invalid.eventName}"
                    is EventParameterNameLength -> "Event parameter name is exceeding limit of $MAX_EVENT_NAME_LENGTH characters in event: ${invalid.eventName}"
                    is EventParameterValueLength -> "Event parameter value is exceeding limit of $MAX_EVENT_VALUE_LENGTH characters in event: ${invalid.eventName}"
                }
                return "$errorMessage\n$dataMap"
            }
    }
}
