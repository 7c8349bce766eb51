/*
 * Loads a banner ad for an Advertisement by getting its config from the repository, using the
 * current page view id and a re-render count, then passing that config to AdManager with a
 * listener that forwards every response to the caller. Re-render counts are kept in memory per
 * cache id and grow only for Home screens, where each impression raises the value sent on that
 * slot's next load. Returns null when no activity or no config is found.
 */
package nl.pellatix.edition.advertisement.presentation

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import be.pellatix.advertising.banner.AdManager
import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import nl.pellatix.common.extensions.findActivity
import nl.pellatix.edition.advertisement.data.AdvertisementConfigRepository
import nl.pellatix.edition.advertisement.domain.model.Advertisement
import nl.pellatix.edition.feature.component.tracking.domain.pageview.GetPageViewIdUseCase
import nl.pellatix.edition.feature.component.tracking.legacy.PageViewType

class AdvertisementLoadingHandler(
    private val advertisementConfigRepository: AdvertisementConfigRepository,
    private val getPageViewId: GetPageViewIdUseCase,
    private val adManager: AdManager,
) {
    // Number of impressions per ad slot (by cache id), used when re-rendering is enabled
    private val adSlotsReRenderCounter = mutableMapOf<String, Int>()

    fun load(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        advertisement: Advertisement,
        pageViewType: PageViewType,
        onAdResponse: (AdResponse) -> Unit,
    ): ViewGroup? {
        // AdManager is given the activity rather than the raw context; without an activity nothing
        // is loaded.
        val activity = context.findActivity() ?: return null

        val reRenderEnabled = isReRenderEnabled(advertisement.screenContext)
        // On Home, a slot with no impression yet gives null here, not 0, and after two impressions
        // it gives 2; Article always sends 0.
        val adSlotsReRenderCount = when {
            reRenderEnabled -> adSlotsReRenderCounter[advertisement.cacheId]
            else -> 0
        }

        val adConfig = advertisementConfigRepository.getAdConfig(
            context = context,
            staticConfig = advertisement.configJson,
            reRender = adSlotsReRenderCount,
            pageViewId = getPageViewId.invoke(pageViewType),
        ) ?: return null

        return adManager.load(
            context = activity,
            lifecycleOwner = lifecycleOwner,
            config = adConfig,
            adResponseListener = object : AdResponseListener {
                override fun onAdResponse(adResponse: AdResponse) {
                    // The impression is counted before the response is forwarded, so any load
                    // started from the caller's callback already sees the new count.
                    if (adResponse is AdResponse.Event.AdImpression && reRenderEnabled) {
                        incrementAdSlotsReRenderCount(advertisement.cacheId)
                    }
                    onAdResponse(adResponse)
                }
            },
            identifier = advertisement.slotName,
        )
    }

    fun isReRenderEnabled(screenContext: Advertisement.ScreenContext) = when (screenContext) {
        Advertisement.ScreenContext.Home -> true
        Advertisement.ScreenContext.Article -> false
    }

    /**
     * A missing id starts from 0, so the first impression stores 1.
     */
    fun incrementAdSlotsReRenderCount(cacheId: String) {
        val currentValue = adSlotsReRenderCounter[cacheId] ?: 0
        adSlotsReRenderCounter[cacheId] = currentValue + 1
    }
}
