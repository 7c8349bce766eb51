package be.pellatix.advertising.banner.builder.util

/**
 * Picks the config override that matches the SDK's version, else the config as given.
 */
interface VersionOverrideConfigSelector<Config> {
    fun selectConfig(initialConfig: Config): Config
}
