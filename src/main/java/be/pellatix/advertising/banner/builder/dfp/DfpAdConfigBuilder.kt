package be.pellatix.advertising.banner.builder.dfp

import be.pellatix.advertising.banner.base.model.AlternativeConfigStrategy
import be.pellatix.advertising.banner.base.model.Consents
import be.pellatix.advertising.banner.model.AdConfig

/**
 * StaticConfigType is the input model; StringAdConfigBuilder binds it to
 * ConfigServiceAdConfig.Dfp. Implementations must return AdConfig.Dfp rather than any AdConfig.
 */
interface DfpAdConfigBuilder<StaticConfigType> {
    /**
     * @param staticConfig static config portion of [AdConfig.Dfp] to build
     * @param consents that contain the consent status of the user
     * @param iabConsentString that contains the consent status of the user
     * @param clientTargeting targeting supplied by the client
     * @param alternativeConfigs that should be used in case the initial config can't be delivered
     * @param alternativeConfigStrategy that defines how the alternative configs are used
     * @return an [AdConfig.Dfp] filled with data from the [staticConfig], [consents] and [clientTargeting].
     */
    fun build(
        staticConfig: StaticConfigType,
        consents: Consents?,
        iabConsentString: String?,
        clientTargeting: Map<String, Any?>,
        alternativeConfigs: List<AdConfig>?,
        alternativeConfigStrategy: AlternativeConfigStrategy?
    ): AdConfig.Dfp
}
