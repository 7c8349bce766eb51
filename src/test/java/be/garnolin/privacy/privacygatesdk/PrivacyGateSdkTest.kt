package be.garnolin.privacy.privacygatesdk

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.children
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.garnolin.privacy.privacygatesdk.client.ConsentClient
import be.garnolin.privacy.privacygatesdk.ui.PgCloseJsHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Privacy consent (S4): the gate is shown, the user's choice is stored and handed out as the consent. */
@RunWith(AndroidJUnit4::class)
class PrivacyGateSdkTest {
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    private fun waitUntil(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        error("timed out")
    }

    @Test
    fun gateChoiceIsStoredAndBecomesTheConsent() {
        server.enqueue(MockResponse().setBody(
            """{"hasValidConsent":true,"cacheExpirationDate":"2999-01-01T00:00:00",
               "mobileStorageData":{"IABTCF_TCString":"CPtest","IABTCF_PurposeConsents":"1010000000",
               "IABTCF_gdprApplies":1,"dpg-pg-backend-custom-purposes":"analytics, marketing"}}"""
        ))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val host = object : PrivacyGateSdkRequiredInterface {
            override fun onAnalyticsEvent(eventName: String, eventBody: Map<String, Any>) = Unit
            override suspend fun doLogin(activity: Activity) = PrivacyGateSdkLoginResult(null)
        }
        val sdk = PrivacyGateSdk("edition", null, activity, "nl", host, ConsentClient(server.url("/").toString()))
        assertFalse(sdk.consent.isCustomPurposeAllowed("analytics"))

        var consent: Consent? = null
        CoroutineScope(Dispatchers.Main.immediate).launch { consent = sdk.refreshConsent(activity, null) }
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        waitUntil { content.children.any { it is WebView } }
        val gate = content.children.filterIsInstance<WebView>().single()
        assertTrue(shadowOf(gate).lastLoadedUrl.contains("consentId=${sdk.consent.consentId}"))

        (shadowOf(gate).getJavascriptInterface("androidPgCloseHandler") as PgCloseJsHandler).postMessage(null)
        waitUntil { consent != null }

        assertEquals("CPtest", consent!!.tcString)
        assertEquals(true, consent!!.trackingConsents["advertising1"])
        assertEquals(false, consent!!.trackingConsents["advertising2"])
        assertTrue(consent!!.isCustomPurposeAllowed("marketing"))
        assertFalse(content.children.any { it is WebView })
        assertEquals("/consent/${consent!!.consentId}?integratorId=edition", server.takeRequest().path)
    }
}
