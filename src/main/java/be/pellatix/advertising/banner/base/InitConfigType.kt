package be.pellatix.advertising.banner.base

/**
 * Where the ad init config in use came from.
 */
enum class InitConfigType {
    SHIPPED,
    CACHED,
    REMOTE,
}
