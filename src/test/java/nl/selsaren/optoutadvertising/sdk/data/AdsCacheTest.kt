package nl.selsaren.optoutadvertising.sdk.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.IOException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.selsaren.optoutadvertising.sdk.OptOutAdvertising
import nl.selsaren.optoutadvertising.sdk.config.AdSlot
import nl.selsaren.optoutadvertising.sdk.datacollection.LocationDataCollectorImpl
import nl.selsaren.optoutadvertising.sdk.di.ServiceLocator
import nl.selsaren.optoutadvertising.sdk.model.DeviceInfo
import nl.selsaren.optoutadvertising.sdk.model.Rejections
import nl.selsaren.optoutadvertising.sdk.network.AdRequestDto
import nl.selsaren.optoutadvertising.sdk.network.AdResponse
import nl.selsaren.optoutadvertising.sdk.network.AdsApi
import nl.selsaren.optoutadvertising.sdk.repository.AdRequestParameters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.util.ReflectionHelpers

/**
 * The opt-out SDK's cache fetching the registered slots in one request, and the load use cases that its service
 * locator builds. A class of its own, so the SDK's singletons it starts are not those of the app that
 * AdvertisementSlotTest starts.
 */
@RunWith(AndroidJUnit4::class)
class AdsCacheTest {

    /** An ad server that fills every requested slot, each answer with its own id, and keeps the slots of each request. */
    private class AdServer : AdsApi {
        val requests = mutableListOf<List<String>>()

        override suspend fun getAds(request: AdRequestDto): List<AdResponse> {
            val slots = request.slots.map { it.adSlot }
            requests.add(slots)
            return slots.map { AdResponse("answer-${requests.size}-$it", it, null, "<div>$it</div>", 320, 240, false, AdResponse.OptOutExt(false)) }
        }
    }

    private fun parameters(slot: AdSlot) =
        AdRequestParameters(slot, DeviceInfo("Android", "14", "1.0", "phone", null), true, "", null, Rejections(false))

    private fun slots(cache: AdsCache, vararg names: String) = names.map { cache.addAdSlot(AdSlot.Default(it)) }

    @Test
    fun registeredSlotsAreFetchedTogetherAndEachGetsItsOwnAd() {
        OptOutAdvertising.initialize("edition-test")
        val cache = AdsCache()
        val (top, bottom) = slots(cache, "batch_top", "batch_bottom")
        val adServer = AdServer()
        cache.registerAdSlots(listOf(top, bottom))
        runBlocking {
            assertEquals("<div>batch_top</div>", cache.getAdResponse(top, adServer, parameters(top), this)?.ad)
            assertEquals("<div>batch_bottom</div>", cache.getAdResponse(bottom, adServer, parameters(bottom), this)?.ad)
        }
        assertEquals(listOf(listOf("batch_top", "batch_bottom")), adServer.requests)
    }

    @Test
    fun readingAnEarlierPagesAdKeepsTheNextPagesSlotsRegistered() {
        OptOutAdvertising.initialize("edition-test")
        val cache = AdsCache()
        val (first, second, third, fourth) = slots(cache, "page1_a", "page1_b", "page2_a", "page2_b")
        val adServer = AdServer()
        cache.registerAdSlots(listOf(first, second))
        runBlocking {
            cache.getAdResponse(first, adServer, parameters(first), this)
            // The next page registers its slots before the first page's second ad is read.
            cache.registerAdSlots(listOf(third, fourth))
            assertEquals("<div>page1_b</div>", cache.getAdResponse(second, adServer, parameters(second), this)?.ad)
            assertEquals("<div>page2_a</div>", cache.getAdResponse(third, adServer, parameters(third), this)?.ad)
            assertEquals("<div>page2_b</div>", cache.getAdResponse(fourth, adServer, parameters(fourth), this)?.ad)
        }
        assertEquals(listOf(listOf("page1_a", "page1_b"), listOf("page2_a", "page2_b")), adServer.requests)
    }

    @Test
    fun aFailedRequestLeavesNoSlotOfItsBatchWaiting() {
        OptOutAdvertising.initialize("edition-test")
        val cache = AdsCache()
        val (top, bottom) = slots(cache, "failed_top", "failed_bottom")
        val unreachable = object : AdsApi {
            override suspend fun getAds(request: AdRequestDto): List<AdResponse> = throw IOException("ad server unreachable")
        }
        cache.registerAdSlots(listOf(top, bottom))
        // Each slot loads in its own blocking scope, as the SDK's load use case does.
        assertTrue(runCatching { runBlocking { cache.getAdResponse(top, unreachable, parameters(top), this) } }.isFailure)
        assertNull(runBlocking { withTimeout(5_000) { cache.getAdResponse(bottom, unreachable, parameters(bottom), this) } })
    }

    @Test
    fun eachOptOutViewsLoadUseCaseSharesOneLocationCollector() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        fun locationCollectors() =
            ReflectionHelpers.getField<List<Any>>(app, "mActivityLifecycleCallbacks").count { it is LocationDataCollectorImpl }
        // Each opt-out view asks for its load use case like this; a feed with ads has many.
        ServiceLocator.getLoadAdUseCase(app, "")
        val afterFirst = locationCollectors()
        repeat(3) { ServiceLocator.getLoadAdUseCase(app, "") }
        assertEquals(afterFirst, locationCollectors())
    }
}
