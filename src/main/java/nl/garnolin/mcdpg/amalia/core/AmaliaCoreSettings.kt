/*
 * Holds the core module's settings as an immutable data class and builds them through a DSL
 * builder whose fields start at defaults. The builder is configured by applying a lambda to it,
 * after which build() passes its current values to the constructor.
 */
package nl.garnolin.mcdpg.amalia.core

import nl.garnolin.mcdpg.amalia.sdk.model.Platform
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleFeatureRegistry
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettings

/**
 * Private properties still take part in equals, hashCode, toString and copy, since they are
 * constructor properties of the data class.
 */
data class AmaliaCoreSettings(
    private val omnyStudioOrganisation: String,
    val bufferSettings: BufferSettings,
    val platform: Platform,
    val logging: LoggingSettings,
    val progressionInterval: Long,
    private val stateInterval: Long,
    private val tracking: TrackingSettings,
    val features: AmaliaModuleFeatureRegistry<AmaliaCoreFeature>
) : AmaliaModuleSettings {


    @AmaliaModuleDsl
    class Builder {
        private var omnyStudioOrganisation: String
            = ""
        private var bufferSettings: BufferSettings = BufferSettings()
        private var platform: Platform = Platform()
        private var logging: LoggingSettings = LoggingSettings()
        private var progressionInterval: Long = 250L
        private var stateInterval: Long = 1000L
        /**
         * The only builder field callers can assign directly; features can be set only through
         * features().
         */
        var tracking: TrackingSettings = TrackingSettings()
        /**
         * The registry starts empty until features() is called.
         */
        private var features: AmaliaModuleFeatureRegistry<AmaliaCoreFeature> = AmaliaModuleFeatureRegistry(emptySet())


        /**
         * Replaces the whole registry on each call, so a second call discards features set by the
         * first.
         */
        fun features(featuresBuilder: AmaliaModuleFeatureRegistry.Builder<AmaliaCoreFeature>.() -> Unit) {
            features = AmaliaModuleFeatureRegistry.Builder<AmaliaCoreFeature>().apply(featuresBuilder).build()
        }

        /**
         * Builds the settings.
         */
        fun build(): AmaliaCoreSettings {
            return AmaliaCoreSettings(
                bufferSettings = bufferSettings,
                platform = platform,
                logging = logging,
                progressionInterval = progressionInterval,
                stateInterval = stateInterval,
                tracking = tracking,
                omnyStudioOrganisation = omnyStudioOrganisation,
                features = features
            )
        }
    }

    companion object
}
