package be.pellatix.advertising.banner.builder.melsadex

import be.pellatix.advertising.banner.melsadex.model.MelsadexAdConfig

/**
 * Turns a static in-read (Melsadex) config of type Input into a MelsadexAdConfig.
 */
interface MelsadexAdConfigBuilder<Input> {

    fun build(staticConfig: Input): MelsadexAdConfig
}
