package be.garnolin.privacy.privacygatesdk.client.metrics

/**
 * The errors the SDK counts in its metrics.
 */
enum class ErrorMessage(val value: String) {
    FAILED_TO_WRITE_TO_CACHE_LOCAL_STORAGE("failed-to-write-to-cache-local-storage"),
    FAILED_TO_READ_CACHE("failed-to-read-cache"),
}
