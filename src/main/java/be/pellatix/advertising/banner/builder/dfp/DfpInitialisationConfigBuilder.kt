/*
 * Builds the Dfp initialisation config, listing Criteo as a header bidder only when the flags
 * enable it and the config names it.
 */
package be.pellatix.advertising.banner.builder.dfp

import be.pellatix.advertising.banner.config.DfpInitialisationConfig
import be.pellatix.advertising.banner.config.FeatureFlags
import be.pellatix.advertising.banner.config.HeaderBidding
import be.pellatix.advertising.banner.config.InitConfig

internal class DfpInitialisationConfigBuilder {


    fun build(config: InitConfig?, flags: FeatureFlags): DfpInitialisationConfig {
        // The == true check turns a null config, dfp section or bidder list into false, which
        // gives an empty list.
        val headerBidders =
            if (flags.criteoEnabled && config?.dfp?.headerBidders?.contains("criteo") == true)
                listOf(HeaderBidding.Criteo)
            else emptyList()
        return DfpInitialisationConfig(
            headerBidders
        )
    }
}
