package nl.pellatix.edition.start

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.Dispatchers
import nl.pellatix.edition.cloud.messaging.data.datasource.FirebaseMessagingTokenDataSource
import nl.pellatix.edition.cloud.messaging.data.datasource.PushTokenLocalDataSource
import nl.pellatix.edition.cloud.messaging.data.datasource.UpdatePushTokenDataSource
import nl.pellatix.edition.cloud.messaging.data.repository.PushTokenRepositoryImpl
import nl.pellatix.edition.cloud.messaging.service.CloudMessagingService
import nl.pellatix.edition.push.repository.token.FirebaseInstanceIdRepositoryImpl
import nl.pellatix.edition.push.repository.token.UpdatePushTokenRepositoryImpl
import nl.pellatix.edition.testing.PlayServicesInstalled
import nl.pellatix.edition.testing.Screen
import nl.pellatix.edition.testing.StandInServer
import nl.pellatix.edition.ui.main.MainActivity
import nl.pellatix.edition.ui.onboarding.OnboardingLoginInformationActivity
import nl.pellatix.edition.ui.subscription.SubscriptionActivity
import nl.pellatix.edition.ui.subscription.SubscriptionViewState
import nl.pellatix.network.api.push.UpdatePushTokenApi
import nl.pellatix.network.api.push.UpdateTokenRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response
import nl.pellatix.edition.push.repository.token.PushTokenRepositoryImpl as OlderPushTokenRepositoryImpl
import nl.pellatix.remote.api.UpdatePushTokenApi as OlderUpdatePushTokenApi
import nl.pellatix.remote.api.UpdateTokenRequestBody as OlderUpdateTokenRequestBody

/**
 * The shell's jobs through the app's own start (MainApplication from the manifest, MainActivity as the
 * launcher), on the stand-in server at the port the host strings name (127.0.0.1:8765): a push message
 * (also without tags), the end-of-year review link, a premium article's paywall and a refused push token update.
 */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [PlayServicesInstalled::class], instrumentedPackages = [PlayServicesInstalled.PACKAGE])
class ShellJobsTest {

    private lateinit var server: StandInServer
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun startServer() {
        server = StandInServer.start(8765)
        server.pointAppAt(app)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun stopServer() = server.stop()

    /** A push message reaches the messaging service, shows a notification, and its tap opens the target. */
    @Test
    fun pushMessageShowsANotificationThatOpensItsTarget() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PREF_ONBOARDING_SHOWN", true).commit()
        val service = Robolectric.buildService(CloudMessagingService::class.java).create().get()
        service.onMessageReceived(
            RemoteMessage.Builder("edition@fcm.googleapis.com").setData(
                mapOf("title" to "Je jaar in nieuws", "message" to "Bekijk je jaaroverzicht", "url" to "https://www.brand-a.example/mijn2025", "tags" to "{}"),
            ).build(),
        )

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Je jaar in nieuws", shadowOf(notification).contentTitle)
        val main = launch(shadowOf(notification.contentIntent).savedIntent)
        assertNotNull(Screen.waitFor { webViewUrl(main)?.takeIf { "mijn2025" in it } })
    }

    /** A push message without tags still shows its notification (the tags JSON once failed to parse and crashed the service). */
    @Test
    fun pushMessageWithoutTagsShowsItsNotification() {
        val service = Robolectric.buildService(CloudMessagingService::class.java).create().get()
        service.onMessageReceived(
            RemoteMessage.Builder("edition@fcm.googleapis.com").setData(
                mapOf("title" to "Je jaar in nieuws", "message" to "Bekijk je jaaroverzicht", "url" to "https://www.brand-a.example/mijn2025"),
            ).build(),
        )

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Je jaar in nieuws", shadowOf(notification).contentTitle)
    }

    /**
     * A start with a new device token asks the backend to move the earlier token; when the backend refuses
     * (503), the earlier token stays stored as previous, so the next start asks again.
     */
    @Test
    fun refusedTokenUpdateKeepsThePreviousToken() {
        val prefs = app.getSharedPreferences("refused-token-update", Context.MODE_PRIVATE)
        PushTokenLocalDataSource(prefs).storeNewToken("earlier-device-token")
        val asked = mutableListOf<UpdateTokenRequestBody>()
        val refusing = object : UpdatePushTokenApi {
            override suspend fun updateToken(body: UpdateTokenRequestBody): Response<Void> =
                Response.error<Void>(503, "".toResponseBody()).also { asked += body }
        }
        PushTokenRepositoryImpl(
            prefs,
            FirebaseMessagingTokenDataSource(Dispatchers.Unconfined, FirebaseMessaging.getInstance()),
            UpdatePushTokenDataSource(refusing),
            Dispatchers.Unconfined,
        )

        // The device's token (PushTokenOnDevice) is stored at the start, then the update is asked.
        assertEquals("earlier-device-token", Screen.waitFor { asked.firstOrNull() }?.oldDeviceToken)
        assertEquals("earlier-device-token", PushTokenLocalDataSource(prefs).getPreviousPushToken())
    }

    /** The older push token repository keeps the earlier token the same way when the backend refuses. */
    @Test
    fun olderRepositoryKeepsThePreviousTokenWhenRefused() {
        val prefs = app.getSharedPreferences("refused-token-update-older", Context.MODE_PRIVATE)
        OlderPushTokenRepositoryImpl.PushTokenPreferences(prefs).storeNewToken("earlier-device-token")
        val asked = mutableListOf<OlderUpdateTokenRequestBody>()
        val refusing = object : OlderUpdatePushTokenApi {
            override suspend fun updateToken(body: OlderUpdateTokenRequestBody): Response<Void> =
                Response.error<Void>(503, "".toResponseBody()).also { asked += body }
        }
        OlderPushTokenRepositoryImpl(
            prefs,
            FirebaseInstanceIdRepositoryImpl(Dispatchers.Unconfined, FirebaseMessaging.getInstance()),
            UpdatePushTokenRepositoryImpl(Dispatchers.Unconfined, refusing),
            Dispatchers.Unconfined,
        )

        assertEquals("earlier-device-token", Screen.waitFor { asked.firstOrNull() }?.oldDeviceToken)
        assertEquals("earlier-device-token", OlderPushTokenRepositoryImpl.PushTokenPreferences(prefs).getPreviousPushToken())
    }

    /** The end-of-year review link opens the review page in the app's web view. */
    @Test
    fun endOfYearLinkOpensTheReviewPage() {
        val main = laterStart("https://www.brand-a.example/mijn2025")

        assertNotNull(Screen.waitFor { webViewUrl(main)?.takeIf { "mijn2025" in it } })
    }

    /** A link to a premium article shows the paywall the stand-in answers (not subscribed); its buttons open the subscription page and the sign-in. */
    @Test
    fun premiumArticleLinkShowsThePaywall() {
        val main = laterStart("https://www.brand-a.example/politiek/debat~bg7h8i9")

        assertNotNull(Screen.waitFor(20) { Screen.texts(main).firstOrNull { it == "Lees verder met een abonnement" } })
        for ((button, opens) in listOf("Neem een abonnement" to SubscriptionActivity::class, "Al abonnee? Log in" to OnboardingLoginInformationActivity::class)) {
            assertTrue(Screen.tap(main, button))
            val started = Screen.waitFor { shadowOf(main).nextStartedActivity }
            assertEquals(opens.java.name, started?.component?.className)
            if (opens == SubscriptionActivity::class) subscriptionPageOutlastsAFailedImage(started!!)
        }
    }

    /** The web view reports an image of the subscription page that fails; the page stays, with no error. */
    private fun subscriptionPageOutlastsAFailedImage(intent: Intent) {
        val subscription = Robolectric.buildActivity(SubscriptionActivity::class.java, intent).setup().get()
        val page = Screen.waitFor { shadowOf(subscription.webview).lastLoadedUrl }!!
        val image = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(page).buildUpon().path("logo.png").build()
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val notFound = object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_FILE_NOT_FOUND
            override fun getDescription() = "not found"
        }

        subscription.webViewClient.onReceivedError(subscription.webview, image, notFound)
        subscription.webViewClient.onPageFinished(subscription.webview, page)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(page, shadowOf(subscription.webview).lastLoadedUrl)
        assertFalse(subscription.viewModel.viewState.value is SubscriptionViewState.WebViewError)
        assertFalse(subscription.isFinishing)
    }

    private fun laterStart(url: String? = null): Activity {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PREF_ONBOARDING_SHOWN", true).commit()
        return launch(
            if (url != null) Intent(Intent.ACTION_VIEW, Uri.parse(url))
            else Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
        )
    }

    /** The URL the first web view of the window loaded (Robolectric's web view records it). */
    private fun webViewUrl(activity: Activity): String? {
        fun find(view: View): WebView? = view as? WebView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl }
    }

    private fun launch(intent: Intent): Activity {
        intent.setClass(app, MainActivity::class.java)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }
}
