package nl.pellatix.feature.component.privacy

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdk
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdkLoginResult
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdkRequiredInterface
import be.garnolin.privacy.privacygatesdk.ui.PgLoginJsHandler
import be.pellatix.consentstringprovider.ConsentStringProvider
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import nl.pellatix.edition.testing.PlayServicesInstalled
import nl.pellatix.edition.testing.PrivacyGate
import nl.pellatix.edition.testing.Screen
import nl.pellatix.edition.testing.StandInServer
import nl.pellatix.edition.ui.main.MainActivity
import nl.pellatix.edition.ui.privacywall.OnboardingPrivacyWallActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * Through the app's start: a first start walks the onboarding to the privacy wall; the choice made on its gate
 * is stored on the consent backend (the stand-in), with no token cookie for a reader who has not signed in, and the
 * consent the app then holds is handed on to the consent string provider that ads, the media SDK and React Native read.
 * A reader who signs in on the gate gets the gate again with the new token.
 */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [PlayServicesInstalled::class], instrumentedPackages = [PlayServicesInstalled.PACKAGE])
class ConsentHandOnTest {

    private val server = StandInServer.start(8765)
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        ShadowChoreographer.setPaused(false)
        server.stop()
    }

    @Test
    fun firstStartsChoiceIsStoredAndHandedOn() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity::class.java)
        var screen: Activity = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        for (button in listOf("Volgende", "Klaar", "Overslaan")) {
            screen = Screen.follow(screen)
            assertTrue(button, Screen.waitFor { Screen.tap(screen, button).takeIf { it } } == true)
        }
        // The wall's spinner runs until the reader chooses: frames now run only as the waits move the clock.
        ShadowChoreographer.setPaused(true)
        val wall = Screen.follow(screen)
        assertTrue(wall is OnboardingPrivacyWallActivity)

        val gate = PrivacyGate.choose(wall, server)
        // A reader who has not signed in has no access token, so the gate's page gets no token cookie.
        assertFalse(CookieManager.getInstance().getCookie("https://consent-static.publisher.example").orEmpty().contains("dpg-component-at"))
        assertNotNull(Screen.waitFor { wall.isFinishing.takeIf { it } })
        val stored = JSONObject(server.get("privacy-gate/consent/${gate.getQueryParameter("consentId")}" +
            "?integratorId=${gate.getQueryParameter("integratorId")}")).getJSONObject("mobileStorageData")
        assertEquals(stored.getString("IABTCF_TCString"), ConsentStringProvider.IABConsentStringSource?.invoke())
        assertEquals(stored.getString("dpg-pg-backend-consent-string"), ConsentStringProvider.consentStringSource?.invoke())
        assertEquals(true, ConsentStringProvider.isAnalyticsConsentGivenSource?.invoke())
    }

    @Test
    fun signingInOnTheGateGivesTheReloadedPageTheNewToken() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sdk = PrivacyGateSdk("integrator", null, activity, "nl", object : PrivacyGateSdkRequiredInterface {
            override fun onAnalyticsEvent(eventName: String, eventBody: Map<String, Any>) = Unit
            override suspend fun doLogin(activity: Activity) = PrivacyGateSdkLoginResult("signed-in-token")
        })
        MainScope().launch { sdk.refreshConsent(activity, userId = null) }
        val gate = checkNotNull(Screen.waitFor { activity.findViewById<ViewGroup>(android.R.id.content)!!.children.firstOrNull { it is WebView } })

        (shadowOf(gate as WebView).getJavascriptInterface("androidPgLoginHandler") as PgLoginJsHandler).postMessage(null)
        // The page loads again for the signed-in reader: its token cookie now carries the new token.
        assertNotNull(Screen.waitFor {
            CookieManager.getInstance().getCookie("https://consent-static.publisher.example")?.takeIf { "dpg-component-at=signed-in-token" in it }
        })
    }
}
