package be.pellatix.tracking.config

import be.pellatix.tracking.base.annotation.InDocumentation

@InDocumentation
enum class Environment {

    /**
     * Select [PRODUCTION] environment.
     */
    PRODUCTION,

    /**
     * Select [ACCEPTANCE] environment.
     */
    ACCEPTANCE;

    /**
     * Returns the init URL for the selected [Environment]. The intended [Platform] must be given.
     *
     * @param platform For which the configuration is requested.
     */
    fun host(platform: Platform): String = when (this) {
        // The platform's profileName is inserted as a path segment, and both hosts share the same
        // path layout.
        PRODUCTION -> "https://tracking.api.example-publisher.example/mobile/${platform.profileName}/trackingsdk/init"
        ACCEPTANCE -> "https://tracking-nonprod.api.example-publisher.example/mobile/${platform.profileName}/trackingsdk/init"
    }
}
