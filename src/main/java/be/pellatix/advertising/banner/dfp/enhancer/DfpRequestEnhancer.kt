package be.pellatix.advertising.banner.dfp.enhancer

import android.content.Context

import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.dfp.model.DfpAdConfig

import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * Interface for the DFP request enhancers
 */
interface DfpRequestEnhancer {
    /**
     * This method is called and returns with an updated [AdManagerAdRequest.Builder]
     * @param context
     * @param adManagerAdRequestBuilder adManagerAdRequestBuilder that can be used to add extra information on the [AdManagerAdRequest]
     * @param config [DfpAdConfig] for the ad unit
     * @param listener [AdResponseListener] for the ad request
     * @return updated [AdManagerAdRequest.Builder]
     */
    suspend fun enhance(
        context: Context,
        adManagerAdRequestBuilder: AdManagerAdRequest.Builder,
        config: DfpAdConfig,
        listener: AdResponseListener
    ): AdManagerAdRequest.Builder
}
