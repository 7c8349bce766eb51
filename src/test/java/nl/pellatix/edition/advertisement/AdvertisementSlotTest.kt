package nl.pellatix.edition.advertisement

import android.app.Activity
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.test.ext.junit.runners.AndroidJUnit4
import nl.pellatix.edition.testing.PlayServicesInstalled
import nl.pellatix.edition.testing.PrivacyGate
import nl.pellatix.edition.testing.Screen
import nl.pellatix.edition.testing.StandInServer
import nl.selsaren.optoutadvertising.sdk.webview.OptOutBridgeWebView
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/**
 * Through the app's start: once the reader has chosen on the privacy gate, the home page's slot and an
 * article's slot show the opt-out ads that the stand-in's ad server fills for them (the ad SDK's init config from
 * the stand-in when the app starts, AdvertisementViewModel, the SDK's AdManager and the opt-out SDK).
 */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [PlayServicesInstalled::class], instrumentedPackages = [PlayServicesInstalled.PACKAGE])
class AdvertisementSlotTest {

    private val server = StandInServer.start(8765)

    @After
    fun stop() = server.stop()

    @Test
    fun homeAndArticleSlotsShowTheirOptOutAds() {
        val main = PrivacyGate.laterStart()
        PrivacyGate.choose(main, server)
        // The window's views see it visible, as the window manager tells a resumed activity's views (Robolectric's
        // window stays invisible and draws nothing): an opt-out view shows its ad once its window is visible.
        ReflectionHelpers.setField(ReflectionHelpers.getField<Any>(main.window.decorView, "mAttachInfo"), "mWindowVisibility", View.VISIBLE)
        // The home page's slot follows its first group: scrolled to, it composes (Screen lays out as frames would).
        assertTrue(Screen.waitFor(20) { Screen.scrollTo(main, "Meer nieuws").takeIf { it } } == true)
        assertNotNull(Screen.waitFor(20) { Screen.texts(main); ads(main).firstOrNull { "Stand-in opt-out gambling ad" in it } })

        assertTrue(Screen.tap(main, "Stadsraad stemt in met nieuw fietsplan"))
        assertNotNull(Screen.waitFor(20) { Screen.texts(main); ads(main).firstOrNull { "Stand-in opt-out ad<" in it } })
    }

    /** The creatives the window's opt-out views show. */
    private fun ads(activity: Activity): List<String> {
        fun walk(view: View): List<String> = when (view) {
            is OptOutBridgeWebView -> listOfNotNull(shadowOf(view).lastLoadData?.data?.let { String(Base64.decode(it, Base64.DEFAULT)) })
            is ViewGroup -> (0 until view.childCount).flatMap { walk(view.getChildAt(it)) }
            else -> emptyList()
        }
        return walk(activity.window.decorView)
    }
}
