package be.pellatix.advertising.banner.xandr.enhancer

import be.pellatix.advertising.banner.base.domain.ConsentsManager
import be.pellatix.advertising.banner.xandr.model.XandrAdConfig

/**
 * The init_config_version request enhancer is responsible for transforming the [String] into
 * a Xandr request format to send the init_config_version value to Xandr.
 */
internal class InitConfigVersionRequestEnhancer(private val initConfigVersion: String) :
    XandrRequestEnhancer {
    companion object {
        private const val key = "init_config_version"
    }

    @Suppress("RedundantNullableReturnType")
    override suspend fun enhance(
        config: XandrAdConfig,
        consentsManager: ConsentsManager,
    ): Map<String, String?> {
        // The value goes under the key that deviceTargetingMappings gives for init_config_version,
        // not under init_config_version itself. No mapping means no entry.
        return config.deviceTargetingMappings[key]
            ?.let { mapOf(it to initConfigVersion) }
            ?: emptyMap()
    }
}
