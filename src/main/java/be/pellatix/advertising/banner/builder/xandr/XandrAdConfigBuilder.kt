/*
 * Declares how a static ad configuration of some type is combined with consents, client targeting,
 * user ids and alternative configs into one AdConfig.Xandr.
 */
package be.pellatix.advertising.banner.builder.xandr

import be.pellatix.advertising.banner.base.model.AlternativeConfigStrategy
import be.pellatix.advertising.banner.base.model.Consents
import be.pellatix.advertising.banner.model.AdConfig

interface XandrAdConfigBuilder<StaticConfigType> {
    fun build(
        staticConfig: StaticConfigType,
        consents: Consents?,
        clientTargeting: Map<String, String?>,
        userIds: Map<String, String>,
        alternativeConfigs: List<AdConfig.Xandr>?,
        alternativeConfigStrategy: AlternativeConfigStrategy?
    ): AdConfig.Xandr
}
