/*
 * Snowplow is enabled only when the init config exists and has a Snowplow section.
 */
package be.pellatix.tracking.config

data class FeatureFlags(val snowplowEnabled: Boolean) {

    companion object Factory {
        fun create(initConfig: InitConfig?): FeatureFlags {
            return FeatureFlags(snowplowEnabled = initConfig?.snowplow != null)
        }
    }
}
