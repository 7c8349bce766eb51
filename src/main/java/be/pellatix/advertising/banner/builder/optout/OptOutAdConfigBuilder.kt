/*
 * A single-method contract that builds an AdConfig.OptOut from a static config of the generic type
 * plus consents, targeting and user ids.
 */
package be.pellatix.advertising.banner.builder.optout

import be.pellatix.advertising.banner.base.AdConfigModel
import android.content.Context
import be.pellatix.advertising.banner.base.model.AlternativeConfigStrategy
import be.pellatix.advertising.banner.base.model.Consents
import be.pellatix.advertising.banner.model.AdConfig

/**
 * A builder for an [AdConfig] of type [AdConfig.OptOut].
 */
fun interface OptOutAdConfigBuilder<StaticConfigType> {
    /**
     * Consents and alternativeConfigs may be null, while clientTargeting and userIds are always
     * maps whose values may be null.
     */
    fun build(
        context: Context,
        staticConfig: StaticConfigType,
        consents: Consents?,
        clientTargeting: Map<String, Any?>,
        alternativeConfigs: List<AdConfigModel>?,
        alternativeConfigStrategy: AlternativeConfigStrategy?,
        userIds: Map<String, Any?>
    ): AdConfig.OptOut
}
