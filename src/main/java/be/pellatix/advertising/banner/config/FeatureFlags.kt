/*
 * Derives feature switches from an optional InitConfig, where each section's presence, not its
 * contents, enables a feature.
 */
package be.pellatix.advertising.banner.config

data class FeatureFlags(
    val dfpEnabled: Boolean,
    val xandrEnabled: Boolean,
    val optOutEnabled: Boolean,
    val criteoEnabled: Boolean,
    val creativeDebugEnabled: Boolean
) {
    companion object Factory {
        fun create(config: InitConfig?): FeatureFlags {
            // A null config gives every flag false; creative debug alone reads a Boolean value,
            // defaulting to false.
            return FeatureFlags(
                dfpEnabled = config?.dfp != null,
                xandrEnabled = config?.xandr != null,
                optOutEnabled = config?.optout != null,
                criteoEnabled = config?.criteo != null,
                creativeDebugEnabled = config?.enableCreativeDebug ?: false,
            )
        }
    }
}
