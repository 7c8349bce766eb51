package nl.garnolin.mcdpg.amalia.monitoring.generic

/**
 * How a measured event ended: an HTTP status code, or one of the [Type]s.
 */
sealed interface EventStatus {

    data class HttpCode(val code: Int) : EventStatus

    enum class Type : EventStatus {
        Ok,
        ErrorInternal,
        ErrorUnknown,
    }
}
