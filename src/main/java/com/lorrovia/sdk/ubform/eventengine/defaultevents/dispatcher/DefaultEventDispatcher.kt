/*
 * Queues default events for campaigns that have not been shown yet, and later shows the queued
 * ones that are still active remotely. onEventCreated fills the queue. onEventDisplay drains it:
 * it matches each queued event against the remote active campaigns, builds and themes the form in
 * show, and shows it on the main thread. After a display succeeds, it writes a shown flag and a
 * timestamp under keys made of a prefix plus the campaign id. The shown flag stops that campaign
 * from being queued again.
 */
package com.lorrovia.sdk.ubform.eventengine.defaultevents.dispatcher

import com.lorrovia.sdk.ubform.LorroviaInternal
import com.lorrovia.sdk.ubform.LorroviaInternalInterface
import com.lorrovia.sdk.ubform.db.campaign.defaultevent.DefaultEventDao
import com.lorrovia.sdk.ubform.eventengine.defaultevents.model.DefaultEventModel
import com.lorrovia.sdk.ubform.sdk.banner.BannerPosition
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignManager
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignService
import com.lorrovia.sdk.ubform.utils.ext.getTimeInSeconds
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class DefaultEventDispatcher(
    private val campaignService: CampaignService,
    private val campaignManager: CampaignManager,
    private val coroutineScope: CoroutineScope,
    private val defaultEventDao: DefaultEventDao,
    private val lorroviaInternal: LorroviaInternalInterface = LorroviaInternal.getInstance()
) : BannerDispatcher {

    override suspend fun onEventCreated(model: DefaultEventModel) {
        // Awaiting the IO job makes the caller suspend until the queue write has finished.
        coroutineScope.async(Dispatchers.IO) {
            val trackingValue =
                defaultEventDao.getTracking(SHOWN_KEY + model.campaignId).single()
            // A null tracking value means this campaign was never marked shown. The !! on the next
            // line throws if campaignId or createdAt is null.
            if (null == trackingValue) {
                defaultEventDao.addEventToQueue(model.campaignId!!, model.createdAt!!).single()
            }
        }.await()
    }

    override fun onEventDisplay() {
        coroutineScope.launch(Dispatchers.IO) {
            val activeCampaignIds = defaultEventDao.getEventsInQueue().single() as List<String>
            if (activeCampaignIds.isEmpty()) return@launch
            val activeRemoteCampaigns = campaignManager.getRemoteActiveCampaigns().single()
            val defaultEvents = defaultEventDao.getByIds(ids = activeCampaignIds).single() as List<DefaultEventModel>
            for (event in defaultEvents) {
                // A queued event is shown only when at least one remote active campaign has the
                // same id.
                val remoteCampaign = activeRemoteCampaigns.filter { campaign ->
                    campaign.campaignId == event.campaignId
                }
                val shouldShowCampaign = remoteCampaign.isNotEmpty()
                if (shouldShowCampaign) {
                    val displayCampaign = show(event)
                    if (displayCampaign) {
                        defaultEventDao.updateTracking(
                            SHOWN_KEY + event.campaignId,
                            true
                        ).single()
                        // The whole queue is cleared after any successful display. The loop still
                        // goes on through the events it already loaded.
                        defaultEventDao.emptyEventQueue().single()
                        val time = Calendar.getInstance()
                        defaultEventDao.updateTracking(
                            LAST_SHOWN_TIME_KEY + event.campaignId,
                            time.getTimeInSeconds().toString()
                        ).single()
                    }
                }
            }
        }
    }

    override suspend fun refreshEvents() {
        val lastFetchTime = defaultEventDao.getLastFetchTime().single() as Long
        // For example, a last fetch 13 hours ago is 46,800,000 ms, which exceeds 43,200,000, so
        // the campaigns are fetched again. The result of that fetch is not used here.
        if (System.currentTimeMillis() - lastFetchTime > REFRESH_INTERVAL_MILLIS) {
            campaignManager.getRemoteActiveCampaigns().single()
        }
    }

    suspend fun show(model: DefaultEventModel): Boolean {
        val campaignForm = campaignService.getCampaignForm(model.campaignFormId!!, ConcurrentHashMap())
        // runCatching turns a failed or empty emission from single into null, so show returns
        // false instead of throwing.
        val formModel = runCatching { campaignForm.single() }.getOrNull() ?: return false
        val lorroviaFormModel = formModel.copy(
                bannerPosition = BannerPosition.getEnumFromPosition(model.bannerPosition),
                footerLogoClickable = lorroviaInternal.getFooterLogoClickability()
        )
        lorroviaInternal.getTheme()?.also { lorroviaFormModel.mergeTheme(it) }
        // Displaying the campaign runs on the main dispatcher. Its Boolean result decides whether
        // onEventDisplay records the campaign as shown.
        return withContext(Dispatchers.Main) { campaignManager.displayCampaign(lorroviaFormModel, model.campaignId!!) }
    }

    companion object {
        private const val SHOWN_KEY = "CampaignShown:"
        private const val LAST_SHOWN_TIME_KEY = "CampaignLastShownTime:"

        // Remote campaigns are refreshed at most every 12 hours
        private const val REFRESH_INTERVAL_MILLIS = 43200000L
    }
}
