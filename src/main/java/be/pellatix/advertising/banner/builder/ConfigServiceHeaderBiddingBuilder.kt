/*
 * Builds HeaderBidding by passing the config's criteo section, or null when the config is null, to
 * the injected Criteo builder, which applies its own defaults.
 */
package be.pellatix.advertising.banner.builder

import be.pellatix.advertising.banner.base.model.HeaderBidding
import be.pellatix.advertising.banner.model.HeaderBiddingConfig

class ConfigServiceHeaderBiddingBuilder(
    val configServiceCriteoHeaderBiddingBuilder: ConfigServiceCriteoHeaderBiddingBuilder = ConfigServiceCriteoHeaderBiddingBuilder()
) : Builder {

    fun build(config: HeaderBiddingConfig?): HeaderBidding {
        return HeaderBidding(
            criteo = configServiceCriteoHeaderBiddingBuilder.build(config = config?.criteo)
        )
    }
}
