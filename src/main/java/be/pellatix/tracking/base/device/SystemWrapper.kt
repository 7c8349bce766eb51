package be.pellatix.tracking.base.device

/**
 * A wrapper class for accessing system properties.
 */
class SystemWrapper {
    /**
     * Null when the http.agent property is unset; it is read once at construction.
     */
    val userAgent: String? = System.getProperty("http.agent")
}
