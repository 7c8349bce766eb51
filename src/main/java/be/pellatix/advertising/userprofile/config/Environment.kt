package be.pellatix.advertising.userprofile.config

/**
 * The profile-config backend the SDK fetches its init config from.
 */
enum class Environment {
    PRODUCTION,
    ACCEPTANCE;

    /**
     * The init URL of this environment for the given [platform].
     */
    fun host(platform: Platform): String = when (this) {
        PRODUCTION -> "https://userprofile.api.example-publisher.example/mobile/${platform.profileName}/userprofilesdk/init"
        ACCEPTANCE -> "https://userprofile-nonprod.api.example-publisher.example/mobile/${platform.profileName}/userprofilesdk/init"
    }
}
