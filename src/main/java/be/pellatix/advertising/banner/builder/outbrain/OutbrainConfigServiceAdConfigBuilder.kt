/*
 * Maps a ConfigServiceAdConfig.Outbrain into an OutbrainAdConfig. The ux, performance and ad type
 * sections each go to their own sub-builder, while contentUrl and widgetTypeAndroid are copied
 * across as they are. Each sub-builder is a constructor parameter with a default instance, so any
 * of them can be replaced.
 */
package be.pellatix.advertising.banner.builder.outbrain

import be.pellatix.advertising.banner.base.model.AdPerformance
import be.pellatix.advertising.banner.base.model.AdType
import be.pellatix.advertising.banner.base.model.AdUx
import be.pellatix.advertising.banner.builder.ConfigServiceAdPerformanceBuilder
import be.pellatix.advertising.banner.builder.ConfigServiceAdTypeBuilder
import be.pellatix.advertising.banner.builder.ConfigServiceAdUxBuilder
import be.pellatix.advertising.banner.model.ConfigServiceAdConfig
import be.pellatix.advertising.banner.outbrain.model.OutbrainAdConfig

class OutbrainConfigServiceAdConfigBuilder(
    private val configServiceAdUxBuilder: ConfigServiceAdUxBuilder = ConfigServiceAdUxBuilder(),
    private val configServiceAdPerformanceBuilder: ConfigServiceAdPerformanceBuilder = ConfigServiceAdPerformanceBuilder(),
    private val adTypeBuilder: ConfigServiceAdTypeBuilder = ConfigServiceAdTypeBuilder()
) : OutbrainAdConfigBuilder<ConfigServiceAdConfig.Outbrain> {

    override fun build(staticConfig: ConfigServiceAdConfig.Outbrain): OutbrainAdConfig {
        // Inside with(staticConfig), the bare ux, performance and adType on the right-hand sides
        // read the input's properties; the local vals then shadow those names for the constructor
        // call.
        return with(staticConfig) {
            val contentUrl: String = contentUrl
            val ux: AdUx = configServiceAdUxBuilder.build(ux)
            val performance: AdPerformance = configServiceAdPerformanceBuilder.build(performance)
            val type: AdType = adTypeBuilder.build(adType)
            // Arguments are positional, so their order must match the OutbrainAdConfig
            // constructor; widgetTypeAndroid is passed through unchanged.
            OutbrainAdConfig(
                contentUrl,
                widgetTypeAndroid,
                ux,
                performance,
                type,
            )
        }
    }
}
