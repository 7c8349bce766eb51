/*
 * Sets up the advertising library's Config with app string resources, the repository's init
 * options and a tracking callback that forwards events to analytics. It also keeps process-wide ad
 * state in its companion.
 */
package nl.pellatix.edition.integration

import android.content.Context
import be.pellatix.advertising.banner.AdManager
import be.pellatix.advertising.banner.Config
import be.pellatix.advertising.banner.config.Environment
import be.pellatix.advertising.banner.config.InitialisationOption
import be.pellatix.advertising.banner.config.Platform
import be.pellatix.android.news.mobilevk.R
import java.util.UUID
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.repositories.AdvertisementConfigRepository
import nl.pellatix.edition.ui.shared.reactcomponent.AdvertisementImageLoader
import unnamed.temptationEvent

class AdvertisementHandler(
    private val advertisementConfigRepository: AdvertisementConfigRepository,
) {
    /**
     * The list is computed once, when the object is built, so later flag changes are not seen.
     * Both flags true gives [CLEAR_CACHE, SHIPPED]; both false gives an empty list.
     */
    private val initialisationOptions: List<InitialisationOption> = buildList {
        if (advertisementConfigRepository.advertisingInitOptionClearCache) {
            add(InitialisationOption.CLEAR_CACHE)
        }
        if (advertisementConfigRepository.advertisingInitOptionShipped) {
            add(InitialisationOption.SHIPPED)
        }
    }

    fun initialize(context: Context, analyticsDispatcher: AnalyticsDispatcher) {
        // The constructed Config is discarded; it is built only for the effect of its
        // construction.
        Config(
            context = context,
            platform = Platform(
                profileName = context.getString(R.string.advertisement_profile_name)
            ),
            environment = Environment.PRODUCTION,
            apiKey = context.getString(R.string.advertisement_api_key),
            initialisationOptions = initialisationOptions,
            imageLoader = AdvertisementImageLoader(context),
            trackingCallback = {
                temptationEvent(analyticsDispatcher, it.name, it.parameters)
            }
        )
    }

    companion object {
        /**
         * This map is mutable and shared across the whole process.
         */
        val adSlotsRerenderCounter = mutableMapOf<String, Int>()
        /**
         * A random id is made when the companion is first loaded. Because it is a var, callers can
         * replace it.
         */
        var pageViewId = UUID.randomUUID().toString()

        /**
         * The lazy delegate reads Config.adManager on the first getAdManager call and keeps that
         * value for the rest of the process.
         */
        private val adManagerDelegate = lazy { Config.adManager }

        fun getAdManager(): AdManager = adManagerDelegate.value
    }
}
