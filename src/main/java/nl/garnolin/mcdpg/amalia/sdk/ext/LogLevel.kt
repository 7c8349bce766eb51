package nl.garnolin.mcdpg.amalia.sdk.ext

/**
 * Severity levels accepted by the internal log helpers.
 */
internal enum class LogLevel {
    INFO, DEBUG, ERROR;
}
