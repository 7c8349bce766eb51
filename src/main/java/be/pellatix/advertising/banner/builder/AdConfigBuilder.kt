package be.pellatix.advertising.banner.builder

import android.content.Context
import be.pellatix.advertising.banner.base.model.Consents
import be.pellatix.advertising.banner.model.AdConfig

/**
 * Builds the ad config of a slot from its static config (as the ad-config service gives it),
 * the consents and the app's targeting and user ids.
 */
interface AdConfigBuilder {
    fun build(
        context: Context,
        staticConfig: String,
        consents: Consents?,
        iabConsentString: String?,
        clientTargeting: Map<String, Any?>,
        userIds: Map<String, String?>,
    ): AdConfig?
}
