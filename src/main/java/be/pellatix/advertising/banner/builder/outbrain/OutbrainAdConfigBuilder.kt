package be.pellatix.advertising.banner.builder.outbrain

import be.pellatix.advertising.banner.model.AdConfig

/**
 * Turns a static Outbrain config of type Input into an AdConfig.Outbrain.
 */
interface OutbrainAdConfigBuilder<Input> {
    
    fun build(staticConfig: Input): AdConfig.Outbrain
}
