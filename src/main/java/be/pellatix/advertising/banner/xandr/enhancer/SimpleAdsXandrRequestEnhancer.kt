package be.pellatix.advertising.banner.xandr.enhancer

import be.pellatix.advertising.banner.base.domain.ConsentsManager
import be.pellatix.advertising.banner.xandr.model.XandrAdConfig
import com.appnexus.opensdk.ut.UTConstants
import com.appnexus.opensdk.utils.Settings

/**
 * The simple ads request enhancer is responsible for sending whether simple ads are used to Xandr.
 *
 * The value of [isUsingSimpleAds] ("true" or "false") is added under the key that the
 * `deviceTargetingMappings` of the config map for `simpleads`; without such a mapping nothing is added.
 */
internal class SimpleAdsXandrRequestEnhancer(
    private val isUsingSimpleAds: () -> Boolean = {
        Settings.getAdRequestUrl() == UTConstants.REQUEST_BASE_URL_SIMPLE
    }
) : XandrRequestEnhancer {
    companion object {
        private const val SIMPLE_ADS_KEY = "simpleads"
    }

    // Consent is not checked here, so the flag is sent whatever the user has chosen.
    override suspend fun enhance(config: XandrAdConfig, consentsManager: ConsentsManager): Map<String, String> {
        val key = config.deviceTargetingMappings[SIMPLE_ADS_KEY]
        return if (key != null)
            // isUsingSimpleAds runs on every call rather than once, so a request URL changed after
            // construction shows up in later requests.
            mapOf(key to isUsingSimpleAds().toString())
        else emptyMap()
    }
}
