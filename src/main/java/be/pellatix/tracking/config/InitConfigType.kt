package be.pellatix.tracking.config

/**
 * Where the init config in use came from.
 */
enum class InitConfigType {
    SHIPPED,
    CACHED,
    REMOTE,
}
