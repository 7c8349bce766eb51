/*
 * Builds the Xandr initialisation settings from an optional init config, feature flags and
 * initialisation options, and fills in defaults whenever the config or its xandr section is
 * missing.
 */
package be.pellatix.advertising.banner.builder.xandr

import be.pellatix.advertising.banner.base.InitConfigType
import be.pellatix.advertising.banner.config.FeatureFlags
import be.pellatix.advertising.banner.config.HeaderBidding
import be.pellatix.advertising.banner.config.InitConfig
import be.pellatix.advertising.banner.config.InitialisationOption
import be.pellatix.advertising.banner.config.XandrInitialisationConfig

internal class XandrInitialisationConfigBuilder {
    /**
     * With a null config, test mode is false, products and templates are empty lists, and the id
     * and version fields are null. Criteo is the only header bidder produced. It appears only when
     * flags.criteoEnabled is true and headerBidders contains exactly the string criteo; otherwise
     * the list is empty.
     */
    fun build(
        config: InitConfig?,
        flags: FeatureFlags,
        initialisationOptions: List<InitialisationOption>,
        initConfigType: InitConfigType
    ): XandrInitialisationConfig {
        return XandrInitialisationConfig(
            brandDomain = config?.brandDomain,
            memberId = config?.xandr?.memberId,
            enableTestMode = config?.debug ?: false,
            enableDoNotTrack = initialisationOptions.contains(InitialisationOption.DO_NOT_TRACK),
            headerBidderTechnologies = if (flags.criteoEnabled && config?.xandr?.headerBidders?.contains("criteo") ?: false) listOf(
                HeaderBidding.Criteo
            ) else listOf(),
            products = config?.xandr?.products?: emptyList(),
            templates = config?.xandr?.templates ?: emptyList(),
            dsa = config?.xandr?.dsa,
            initConfigVersion = config?.configVersion,
            initConfigType = initConfigType,
        )
    }
}
