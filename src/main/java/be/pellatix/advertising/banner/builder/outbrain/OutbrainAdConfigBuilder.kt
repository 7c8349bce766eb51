package be.pellatix.advertising.banner.builder.outbrain

import be.pellatix.advertising.banner.outbrain.model.OutbrainAdConfig

/**
 * Turns a static Outbrain config of type Input into an OutbrainAdConfig.
 */
interface OutbrainAdConfigBuilder<Input> {
    
    fun build(staticConfig: Input): OutbrainAdConfig
}
