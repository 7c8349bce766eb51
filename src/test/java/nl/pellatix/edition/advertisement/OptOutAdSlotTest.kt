package nl.pellatix.edition.advertisement

import android.os.Looper
import android.util.Base64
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
import nl.selsaren.optoutadvertising.sdk.R
import nl.selsaren.optoutadvertising.sdk.webview.OptOutBridgeWebView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import be.pellatix.advertising.userprofile.config.Environment as ProfileEnvironment
import be.pellatix.advertising.userprofile.config.InitConfigHandler as ProfileInitConfigHandler
import be.pellatix.advertising.userprofile.config.Platform as ProfilePlatform

/**
 * S1, opt-out ad: an article slot whose config names the opt-out provider is loaded through AdvertisementViewModel,
 * the SDK's AdManager and the opt-out SDK (publisher from the init config, ad from the stand-in opt-out server);
 * the slot's web view shows the served creative.
 */
@RunWith(AndroidJUnit4::class)
class OptOutAdSlotTest {

    private val server = StandInServer.start(8765)

    @After
    fun stop() = server.stop()

    @Test
    fun articleSlotShowsTheOptOutAd() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // As the window manager does for a resumed activity (Robolectric's window stays "app invisible" here): the
        // opt-out view shows its ad once its window is visible and the slot is within its lazy-load bounds.
        ReflectionHelpers.callInstanceMethod<Unit>(
            activity.window.decorView.parent, "dispatchAppVisibility", ClassParameter.from(Boolean::class.java, true),
        )
        ProfileInitConfigHandler(
            context = activity.application, platform = ProfilePlatform("edition-android"),
            environment = ProfileEnvironment.PRODUCTION, initialisationOptions = emptyList(),
            processLifecycle = activity.lifecycle,
        )
        var sdkReady = false
        val ads = InitConfigHandler(
            context = activity.application, platform = Platform("edition-android"),
            environment = Environment.PRODUCTION, initialisationOptions = emptyList(), imageLoader = null,
            sdkInitialized = { sdkReady = true }, processLifecycle = activity.lifecycle,
        )
        waitFor { sdkReady }
        val viewModel = AdvertisementViewModel(
            AdvertisementModule().provideAdvertisementLoadingDelegate(
                adManager = ads.adManager,
                getPageViewId = GetPageViewIdUseCase(PageViewIdRepositoryImpl(PageViewIdMemoryStore())),
            ),
        )
        val slot = Advertisement(
            cacheId = "article-1",
            slotName = "article_1",
            configJson = """{"provider":"optout","slotName":"article_1","inventoryCodeAndroid":"standin_optout_article"}""",
            screenContext = Advertisement.ScreenContext.Article,
        )

        viewModel.loadAdvertisement(activity, activity, slot)
        val container = (viewModel.viewState.value["article-1"] as AdvertisementViewState.Shown).view.get()!!
        activity.setContentView(container)

        val shown = waitFor {
            container.findViewById<OptOutBridgeWebView>(R.id.opt_out_bridge_web_view)
                ?.let { shadowOf(it).lastLoadData?.data }
                ?.let { String(Base64.decode(it, Base64.DEFAULT)) }
        }
        assertTrue(shown, shown.contains("Stand-in opt-out ad"))
    }

    private fun <T> waitFor(value: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.takeIf { it != false }?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }
}
