/*
 * Runs Temptation.resolve for an article placement against a MockWebServer that holds one canned
 * resolve response. It then checks both the request the SDK sent and the paywall built from the
 * reply. The delegate stores the response on success, and the test pumps the main looper until it
 * arrives or ten seconds pass. With the paywall view in hand, the test sets an action delegate and
 * an analytics delegate, then clicks the page's second child and expects both delegates called.
 */
package com.pellatix.temptationsdk

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.data.model.ActionType
import com.pellatix.temptationsdk.data.model.ContentType
import com.pellatix.temptationsdk.data.model.Position
import com.pellatix.temptationsdk.data.model.ResolveRequest
import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.ResolveDelegate
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** An article placement of a reader without a subscription resolves to the paywall page, whose button reports its tap. */
@RunWith(AndroidJUnit4::class)
class TemptationResolveTest {

    @Test
    fun articlePlacementResolvesToThePayWall() {
        val server = MockWebServer()
        // The body sets reducedContent, one paywall at position none and a container template with
        // two texts; only the second has a startSubscription action with an analytics label.
        server.enqueue(MockResponse().setBody(
            """{"reducedContent":true,"payWalls":[{"position":"none","template":{"kind":"container","views":[
                {"kind":"text","text":"Lees verder met een abonnement"},
                {"kind":"text","text":"Neem een abonnement","action":{"type":"startSubscription","url":"https://example.org/abonnement","analytics":{"label":"abonnement"}}}
            ]}}]}"""
        ))
        server.start()
        // The server's root URL is the SDK's base URL, so the request the test later takes is
        // checked for the path /resolve.
        val temptation = Temptation.getInstance(
            TemptationInitBundle(ApplicationProvider.getApplicationContext<Application>(), server.url("/").toString())
        )
        var response: ResolveResponse? = null
        temptation.resolve(
            ResolveRequest(zoneId = "zone-article", apiKey = "key", contentKey = "reader-1", contentId = "a-1", contentType = ContentType.ARTICLE),
            object : ResolveDelegate {
                override fun success(resolveResponse: ResolveResponse) { response = resolveResponse }
                // An error is rethrown, never stored, so only success can end the wait loop early.
                override fun error(sdkErrorType: SdkErrorType, error: Exception) = throw error
            },
        )
        val deadline = System.currentTimeMillis() + 10_000
        // Each round runs queued main-looper work and then sleeps 20 ms; with 20 ms sleeps, at
        // most about 500 rounds fit in the 10 000 ms deadline.
        while (response == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // takeRequest blocks until the server has received a request, so it also waits out a slow
        // send.
        val sent = server.takeRequest()
        server.shutdown()
        assertEquals("/resolve", sent.path)
        // The check matches raw text, so any other spacing or casing of the contentType pair fails
        // it.
        assertTrue(sent.body.readUtf8().contains("\"contentType\":\"article\""))

        val payWall = response!!.payWalls.single()
        assertTrue(response!!.reducedContent)
        // The JSON position "none" must come back as Position.NoPosition.
        assertEquals(Position.NoPosition, payWall.position)
        val page = payWall.view.getChildAt(0) as ViewGroup
        assertEquals("Lees verder met een abonnement", (page.getChildAt(0) as TextView).text.toString())

        // The delegates are set once the response exists and before the click, so the tap on the
        // subscription text reaches both.
        var tapped: Action? = null
        payWall.view.setActionDelegate(object : ActionDelegate {
            override fun onActionEvent(action: Action) { tapped = action }
        })
        val tracked = mutableListOf<Map<*, *>>()
        payWall.view.analyticsDelegate = object : AnalyticsDelegate {
            override fun onAnalyticsEvent(analyticsEvent: Array<Map<*, *>>) { tracked += analyticsEvent }
        }
        (page.getChildAt(1) as View).performClick()
        assertEquals(ActionType.startSubscription, tapped?.type)
        assertEquals("https://example.org/abonnement", tapped?.url)
        // The tap is reported with the element's analytics as a JSON object, as the app's analytics delegates read it.
        assertEquals(listOf(mapOf("temptation_click" to """{"label":"abonnement"}""")), tracked)
    }
}
