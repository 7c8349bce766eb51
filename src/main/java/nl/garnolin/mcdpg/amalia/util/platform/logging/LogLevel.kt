package nl.garnolin.mcdpg.amalia.util.platform.logging

/**
 * The level a message of the SDK is written to Logcat with.
 */
public enum class LogLevel {
    DEBUG, INFO, WARN, ERROR;
}
