/*
 * Copies an optional native ad config into the base NativeAdConfig without supplying defaults, so
 * each field is null when the config or that value is missing.
 */
package be.pellatix.advertising.banner.builder

import be.pellatix.advertising.banner.base.model.NativeAdConfig

class ConfigServiceNativeAdConfigBuilder : Builder {

    fun build(config: be.pellatix.advertising.banner.model.NativeAdConfig?): NativeAdConfig {
        val callToActionCharacterFilter: String? =
            config?.callToActionCharacterFilter
        val callToActionDefaultText: String? = config?.callToActionDefaultText
        // rendererId is the only value that gets converted, to Int. The other values pass through
        // unchanged.
        val rendererId: Int? = config?.rendererId?.toInt()
        val fallbackProduct: String? = config?.fallbackProduct
        val feedContext: Map<String, String>? = config?.feedContext

        return NativeAdConfig(
            callToActionCharacterFilter = callToActionCharacterFilter,
            callToActionDefaultText = callToActionDefaultText,
            rendererId = rendererId,
            fallbackProduct = fallbackProduct,
            feedContext = feedContext
        )
    }
}
