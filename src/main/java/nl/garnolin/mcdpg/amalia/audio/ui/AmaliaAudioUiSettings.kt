package nl.garnolin.mcdpg.amalia.audio.ui

import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleFeatureRegistry
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettings

/**
 * Provides data at time of installation.
 *
 */
public class AmaliaAudioUiSettings(
    public val features: AmaliaModuleFeatureRegistry<AmaliaAudioUiFeature>,
    @DrawableRes private val premiumLabelListImage: Int,
    @DrawableRes public val premiumLabelInlineImage: Int,
) : AmaliaModuleSettings {
    /**
     * Builder for [AmaliaAudioUiSettings], used by [AmaliaAudioUiModule].
     *
     * @property features [AmaliaModuleFeatureRegistry] that lists all the supported features of
     * the audio ui module.
     */
    @AmaliaModuleDsl
    public class Builder internal constructor() {
        /**
         * Defaults to an empty set, so no feature is enabled unless the host supplies a registry.
         */
        public var features: AmaliaModuleFeatureRegistry<AmaliaAudioUiFeature> = AmaliaModuleFeatureRegistry(emptySet())

        /**
         * Left at 0 when unset. Android treats resource id 0 as no resource.
         */
        @DrawableRes
        public var premiumLabelList: Int = 0

        @DrawableRes
        public var premiumLabelInline: Int = 0

        /**
         * Reads the builder's current values at call time. Later changes to the builder do not
         * reach an already built settings object.
         */
        public fun build(): AmaliaAudioUiSettings =
            AmaliaAudioUiSettings(
                features = features,
                premiumLabelListImage = premiumLabelList,
                premiumLabelInlineImage = premiumLabelInline,
            )
    }
}
