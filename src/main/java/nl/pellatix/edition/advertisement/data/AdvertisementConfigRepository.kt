package nl.pellatix.edition.advertisement.data

import android.content.Context

import be.pellatix.advertising.banner.model.AdConfig

/**
 * Retrieves the configuration for an ad.
 */
interface AdvertisementConfigRepository {

    /**
     * Fetches the configuration for an ad.
     *
     * @param context      The current context.
     * @param staticConfig The static configuration of the ad.
     * @param reRender     The optional rerender setting of the ad.
     * @param pageViewId   Identifier of the page view.
     * @return an [AdConfig] for an ad
     */
    fun getAdConfig(
        context: Context,
        staticConfig: String,
        reRender: Int?,
        pageViewId: String
    ): AdConfig?
}
