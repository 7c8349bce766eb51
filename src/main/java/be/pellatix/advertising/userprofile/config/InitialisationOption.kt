package be.pellatix.advertising.userprofile.config

enum class InitialisationOption {
    /** Don't read the cached init config, and clear it. */
    CLEAR_CACHE,

    /** Use the config shipped in the assets and fetch none. */
    SHIPPED,
}
