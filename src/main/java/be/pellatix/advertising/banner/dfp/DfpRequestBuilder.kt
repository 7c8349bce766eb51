/*
 * Declares the suspending step that turns a config, consents and listener into an Ad Manager
 * request builder. Its caller runs it on an IO dispatcher and then calls build.
 */
package be.pellatix.advertising.banner.dfp

import android.content.Context
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.domain.ConsentsManager
import be.pellatix.advertising.banner.dfp.model.DfpAdConfig
import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * This builder creates a AdManagerAdRequest.Builder with appropriate configuration.
 */
interface DfpRequestBuilder {
    suspend fun create(
        context: Context,
        config: DfpAdConfig,
        consentsManager: ConsentsManager,
        listener: AdResponseListener
    ): AdManagerAdRequest.Builder
}
