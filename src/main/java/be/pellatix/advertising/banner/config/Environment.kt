package be.pellatix.advertising.banner.config

import be.pellatix.advertising.banner.base.annotation.InDocumentation

/**
 * The ad-config backend the SDK fetches its init config from.
 */
@InDocumentation
enum class Environment {
    PRODUCTION,
    ACCEPTANCE;

    /**
     * The init URL of this environment for the given [platform].
     */
    fun host(platform: Platform): String = when (this) {
        PRODUCTION -> "https://adsdk.api.example-publisher.example/mobile/${platform.profileName}/advertisingsdk/init"
        ACCEPTANCE -> "https://adsdk-nonprod.api.example-publisher.example/mobile/${platform.profileName}/advertisingsdk/init"
    }
}
