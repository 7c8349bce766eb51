package be.pellatix.advertising.banner.config

import be.pellatix.advertising.banner.base.annotation.InDocumentation

/**
 * Options the app starts the ad SDK with.
 */
@InDocumentation
enum class InitialisationOption {
    /** Don't read the cached init config, and clear it. */
    CLEAR_CACHE,

    /** Use the config shipped in the assets and fetch none. */
    SHIPPED,

    /** Ask the ad networks not to track the user. */
    DO_NOT_TRACK,
}
