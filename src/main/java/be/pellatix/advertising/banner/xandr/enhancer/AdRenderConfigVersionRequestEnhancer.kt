/*
 * Sends the ad render config version to Xandr under the request key that the config's
 * deviceTargetingMappings assign to ad_render_config_version; a missing version or mapping yields
 * an empty map.
 */
package be.pellatix.advertising.banner.xandr.enhancer

import be.pellatix.advertising.banner.base.domain.ConsentsManager
import be.pellatix.advertising.banner.xandr.model.XandrAdConfig

internal class AdRenderConfigVersionRequestEnhancer : XandrRequestEnhancer {
    companion object {
        private const val key = "ad_render_config_version"
    }

    @Suppress("RedundantNullableReturnType")
    override suspend fun enhance(
        config: XandrAdConfig,
        consentsManager: ConsentsManager,
    ): Map<String, String?> = config.adRenderConfigVersion
        ?.toInt()
        ?.let { version -> config.deviceTargetingMappings[key]?.let { mapOf(it to "$version") } ?: emptyMap() }
        ?: emptyMap()
}
