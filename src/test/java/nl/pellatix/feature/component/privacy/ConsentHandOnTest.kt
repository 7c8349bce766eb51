package nl.pellatix.feature.component.privacy

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.children
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdk
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdkLoginResult
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdkRequiredInterface
import be.garnolin.privacy.privacygatesdk.client.ConsentClient
import be.garnolin.privacy.privacygatesdk.ui.PgCloseJsHandler
import be.pellatix.consentstringprovider.ConsentStringProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.model.event.TrackingEvent
import nl.pellatix.edition.identity.domain.repository.AuthRepository
import nl.pellatix.edition.identity.domain.usecase.GetAccessTokenUseCase
import nl.pellatix.feature.component.privacy.domain.ConsentManagerImpl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Privacy consent (S4): the choice made on the gate is handed on to analytics and to the consent string provider that ads, the media SDK and React Native read. */
@RunWith(AndroidJUnit4::class)
class ConsentHandOnTest {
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
    fun gateChoiceReachesAnalyticsAndTheConsentStringProvider() {
        server.enqueue(MockResponse().setBody(
            """{"hasValidConsent":true,"cacheExpirationDate":"2999-01-01T00:00:00",
               "mobileStorageData":{"IABTCF_TCString":"CPtest","dpg-pg-backend-consent-string":"dpg-1",
               "dpg-pg-backend-custom-purposes":"analytics, marketing","dpg-pg-backend-custom-permissions":"cim-tracking"}}"""
        ))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val consentUpdates = mutableListOf<Pair<Boolean, Boolean>>()
        val analytics = object : AnalyticsDispatcher {
            override fun updateConsent(isMarketingConsentGiven: Boolean, isCimConsentGiven: Boolean) {
                consentUpdates += isMarketingConsentGiven to isCimConsentGiven
            }
            override fun track(data: TrackingEvent) = Unit
        }
        val signedOut = object : AuthRepository {
            override suspend fun getAccessToken(): String? = null
            override suspend fun getUserInfoToken(): String? = null
            override fun getUserId() = ""
            override fun getUserEmailAddress() = ""
            override fun getBasicAuthHeader() = emptyMap<String, String>()
        }
        val host = object : PrivacyGateSdkRequiredInterface {
            override fun onAnalyticsEvent(eventName: String, eventBody: Map<String, Any>) = Unit
            override suspend fun doLogin(activity: Activity) = PrivacyGateSdkLoginResult(null)
        }
        val sdk = PrivacyGateSdk("edition", null, activity, "nl", host, ConsentClient(server.url("/").toString()))
        val manager = ConsentManagerImpl(
            CoroutineScope(Dispatchers.Main.immediate), activity, analytics, GetAccessTokenUseCase(signedOut), { sdk },
        )

        var done = false
        CoroutineScope(Dispatchers.Main.immediate).launch { manager.refreshConsent(activity); done = true }
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        waitUntil { content.children.any { it is WebView } }
        val gate = content.children.filterIsInstance<WebView>().single()
        (shadowOf(gate).getJavascriptInterface("androidPgCloseHandler") as PgCloseJsHandler).postMessage(null)
        waitUntil { done && consentUpdates.isNotEmpty() }

        assertEquals(listOf(true to true), consentUpdates)
        assertEquals("dpg-1", ConsentStringProvider.consentStringSource?.invoke())
        assertEquals("CPtest", ConsentStringProvider.IABConsentStringSource?.invoke())
        assertEquals(true, ConsentStringProvider.isAnalyticsConsentGivenSource?.invoke())
        assertEquals(false, ConsentStringProvider.isTargetedAdvertisingConsentGivenSource?.invoke())
        assertEquals("2.9.1", ConsentStringProvider.cmpVersion)
    }
}
