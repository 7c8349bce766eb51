package nl.selsaren.optoutadvertising.sdk.events

/**
 * The kinds of event the SDK logs to its server; [raw] is the value sent.
 */
enum class EventType(val raw: String) {
    ERROR("error"),
}
