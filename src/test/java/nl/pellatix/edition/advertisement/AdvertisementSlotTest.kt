package nl.pellatix.edition.advertisement

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.advertising.banner.config.Environment
import be.pellatix.advertising.banner.config.InitConfigHandler
import be.pellatix.advertising.banner.config.Platform
import nl.pellatix.edition.advertisement.domain.model.Advertisement
import nl.pellatix.edition.advertisement.presentation.AdvertisementViewModel
import nl.pellatix.edition.advertisement.presentation.AdvertisementViewState
import nl.pellatix.edition.di.AdvertisementModule
import nl.pellatix.edition.feature.component.tracking.data.PageViewIdMemoryStore
import nl.pellatix.edition.feature.component.tracking.data.PageViewIdRepositoryImpl
import nl.pellatix.edition.feature.component.tracking.domain.pageview.GetPageViewIdUseCase
import nl.pellatix.edition.testing.StandInServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import be.pellatix.advertising.userprofile.config.Environment as ProfileEnvironment
import be.pellatix.advertising.userprofile.config.InitConfigHandler as ProfileInitConfigHandler
import be.pellatix.advertising.userprofile.config.Platform as ProfilePlatform

/**
 * S1: a feed slot's ad is loaded through AdvertisementViewModel and the SDK's AdManager (init config
 * from the stand-in server); the slot shows its container, and hides it when the ad network fills nothing.
 */
@RunWith(AndroidJUnit4::class)
class AdvertisementSlotTest {

    private val server = StandInServer.start(8765)

    @After
    fun stop() = server.stop()

    @Test
    fun feedSlotHidesWhenNoAdFills() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        ProfileInitConfigHandler(
            context = activity.application,
            platform = ProfilePlatform("edition-android"),
            environment = ProfileEnvironment.PRODUCTION,
            initialisationOptions = emptyList(),
            processLifecycle = activity.lifecycle,
        )
        var sdkReady = false
        val ads = InitConfigHandler(
            context = activity.application,
            platform = Platform("edition-android"),
            environment = Environment.PRODUCTION,
            initialisationOptions = emptyList(),
            imageLoader = null,
            sdkInitialized = { sdkReady = true },
            processLifecycle = activity.lifecycle,
        )
        waitFor { sdkReady }

        val delegate = AdvertisementModule().provideAdvertisementLoadingDelegate(
            adManager = ads.adManager,
            getPageViewId = GetPageViewIdUseCase(PageViewIdRepositoryImpl(PageViewIdMemoryStore())),
        )
        val viewModel = AdvertisementViewModel(delegate)
        val slot = Advertisement(
            cacheId = "home-1",
            slotName = "feed_1",
            configJson = """{"provider":"xandr","slotName":"feed_1","inventoryCodeAndroid":"standin_feed",
                "sizes":[{"width":320,"height":250}]}""",
            screenContext = Advertisement.ScreenContext.Home,
        )

        viewModel.loadAdvertisement(activity, activity, slot)
        assertTrue(viewModel.viewState.value["home-1"] is AdvertisementViewState.Shown)

        waitFor { viewModel.viewState.value["home-1"] == AdvertisementViewState.Hidden }
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }
}
