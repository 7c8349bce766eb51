package nl.pellatix.edition.start

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.browser.customtabs.CustomTabsService
import androidx.browser.customtabs.CustomTabsSessionToken
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import net.pellatix.pipoidcsdk.chrometabs.PipLoginActivity
import nl.pellatix.edition.component.web.ui.activity.WebViewIntegrationActivity
import nl.pellatix.edition.settings.feedback.FeedbackActivity
import nl.pellatix.edition.testing.PlayServicesInstalled
import nl.pellatix.edition.testing.PushTokenOnDevice
import nl.pellatix.edition.testing.Screen
import nl.pellatix.edition.testing.StandInServer
import nl.pellatix.edition.ui.main.MainActivity
import nl.pellatix.edition.ui.onboarding.OnboardingActivity
import nl.pellatix.edition.ui.onboarding.OnboardingLoginInformationActivity
import nl.pellatix.edition.ui.onboarding.OnboardingPushSettingsActivity
import nl.pellatix.edition.ui.privacywall.OnboardingPrivacyWallActivity
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * The shell's jobs through the app's own start (MainApplication from the manifest, MainActivity as the
 * launcher), on the stand-in server at the port the host strings name (127.0.0.1:8765): the onboarding
 * and, from the home toolbar's settings, the settings screens, feedback, log in and out, the developer menu and a web page in the app
 * (and its toolbar's share).
 */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [PlayServicesInstalled::class], instrumentedPackages = [PlayServicesInstalled.PACKAGE])
class ShellScreensTest {

    private lateinit var server: StandInServer
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun startServer() {
        server = StandInServer.start(8765)
        server.pointAppAt(app)
    }

    @After
    fun stopServer() {
        ShadowChoreographer.setPaused(false)
        app.applicationInfo.flags = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
        server.stop()
    }

    /**
     * A first start walks intro, push opt-in (the stand-in's categories; the app subscribes the new device to
     * those enabled during onboarding, on the server) and login info to the privacy wall.
     */
    @Test
    fun firstStartWalksTheOnboardingToThePrivacyWall() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val intro = Screen.follow(launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)))
        assertTrue(intro is OnboardingActivity)
        assertShows(intro, "Volgende")
        assertTrue(Screen.tap(intro, "Volgende"))

        val push = Screen.follow(intro)
        assertTrue(push is OnboardingPushSettingsActivity)
        assertShows(push, "Breaking news")
        assertEquals(setOf("breaking"), subscribedOnServer())
        assertTrue(Screen.tap(push, "Klaar"))

        val login = Screen.follow(push)
        assertTrue(login is OnboardingLoginInformationActivity)
        assertTrue(Screen.tap(login, "Overslaan"))

        // The wall's spinner runs until the reader chooses: frames now run only as the waits move the clock.
        ShadowChoreographer.setPaused(true)
        val wall = Screen.follow(login)
        assertTrue(wall is OnboardingPrivacyWallActivity)
        assertNotNull(Screen.waitFor { webViewUrl(wall) })
    }

    /**
     * The settings menu opens push settings (the stand-in's settings categories; a switch reaches the server)
     * and dark mode switches night mode on.
     */
    @Test
    fun settingsMenuOpensPushAndDarkModeSettings() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = laterStart()
        openSettings(main)

        assertTrue(Screen.tap(main, "Pushmeldingen"))
        assertShows(main, "Nieuws")
        assertTrue(Screen.scrollTo(main, "Politiek") && Screen.tap(main, "Politiek"))
        // The app sends its changes to the server after five quiet seconds.
        assertNotNull(Screen.waitFor(20) { subscribedOnServer().takeIf { "politics" in it } })
        (main as ComponentActivity).onBackPressedDispatcher.onBackPressed()

        assertTrue(Screen.waitFor { Screen.tap(main, "Donkere modus").takeIf { it } } == true)
        assertTrue(Screen.waitFor { Screen.tap(main, "Aan").takeIf { it } } == true)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    /** "Geef feedback" opens the feedback form (Lorrovia stand-in); sending it closes the screen. */
    @Test
    fun feedbackFormOpensAndClosesOnSend() {
        val main = laterStart()
        openSettings(main)
        assertTrue(Screen.scrollTo(main, "Geef feedback") && Screen.tap(main, "Geef feedback"))

        val feedback = Screen.follow(main)
        assertTrue(feedback is FeedbackActivity)
        assertShows(feedback, "Feedback form app-feedback")
        assertTrue(Screen.tap(feedback, "Send"))
        assertNotNull(Screen.waitFor { feedback.isFinishing.takeIf { it } })
    }

    /** In a debuggable build the settings list the developer menu; its environment tab names the backends. */
    @Test
    fun developerMenuOpensFromTheSettings() {
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        val main = laterStart()
        openSettings(main)
        assertTrue(Screen.scrollTo(main, "Ontwikkelaarsmenu") && Screen.tap(main, "Ontwikkelaarsmenu"))

        assertTrue(Screen.waitFor { Screen.tap(main, "Environment").takeIf { it } } == true)
        assertShows(main, "App Environment")
    }

    /** The privacy statement of the settings opens in the app's web view; so does the accessibility statement. */
    @Test
    fun privacyAndAccessibilityStatementsOpenInTheAppsWebView() {
        val main = laterStart()
        openSettings(main)
        assertTrue(Screen.scrollTo(main, "Privacyverklaring") && Screen.tap(main, "Privacyverklaring"))

        // The page's loading spinner runs until it loads: frames now run only as the waits move the clock.
        ShadowChoreographer.setPaused(true)
        val web = Screen.follow(main)
        assertTrue(web is WebViewIntegrationActivity)
        assertNotNull(Screen.waitFor { webViewUrl(web)?.takeIf { "privacy" in it } })

        assertTrue(Screen.waitFor { (Screen.scrollTo(main, "Toegankelijkheid") && Screen.tap(main, "Toegankelijkheid")).takeIf { it } } == true)
        val statement = Screen.follow(main)
        assertTrue(statement is WebViewIntegrationActivity)
        assertNotNull(Screen.waitFor { webViewUrl(statement)?.takeIf { "toegankelijkheid" in it } })
    }

    /** A signed-in reader on a brand page in the app's web view taps share in its toolbar: the share sheet opens. */
    @Test
    fun shareInTheWebPagesToolbarOpensTheShareSheet() {
        val main = laterStart()
        openSettings(main)
        assertTrue(Screen.tap(main, "Inloggen"))
        val info = Screen.follow(main)
        assertNotNull(Screen.waitFor { shadowOf(info).nextStartedActivity })
        Robolectric.buildActivity(PipLoginActivity::class.java, Intent(app, PipLoginActivity::class.java).setData(Uri.parse("app://login?code=reader-1"))).setup()
        assertShows(main, "Uitloggen")

        val page = "https://www.brand-a.example/mijn2025"
        ShadowChoreographer.setPaused(true)
        val web = Robolectric.buildActivity(WebViewIntegrationActivity::class.java, WebViewIntegrationActivity.createIntent(app, page, null, false)).setup().get()
        assertNotNull(Screen.waitFor { webViewUrl(web) })
        // The web view reports a link to the page, after which the toolbar offers bookmark and share.
        @Suppress("DEPRECATION")
        web.viewModel.webViewClient.shouldOverrideUrlLoading(null, page)

        assertTrue(Screen.waitFor { Screen.tap(web, "Deel artikel").takeIf { it } } == true)
        assertEquals(Intent.ACTION_CHOOSER, Screen.waitFor { shadowOf(web).nextStartedActivity }?.action)
    }

    /** "Inloggen" signs in through the browser's custom tab and the stand-in's token; "Uitloggen" signs out again. */
    @Test
    fun logInAndOutFromTheSettings() {
        offerCustomTabsBrowser()
        val main = laterStart()
        openSettings(main)
        assertTrue(Screen.tap(main, "Inloggen"))

        // From the menu the login information screen opens the sign-in at once.
        val info = Screen.follow(main)
        assertTrue(info is OnboardingLoginInformationActivity)
        val login = Screen.follow(info)
        assertTrue(login is PipLoginActivity)
        val tab = checkNotNull(Screen.waitFor { shadowOf(login).nextStartedActivity }) { "no custom tab" }
        assertTrue("${tab.data}", tab.data.toString().startsWith("http://127.0.0.1:8765/pip/"))
        // The sign-in page sends the tab to the app's redirect with a code naming the reader; the app's callback takes it.
        val redirect = checkNotNull(tab.data?.getQueryParameter("redirect_uri")) { "${tab.data}" }
        Robolectric.buildActivity(PipLoginActivity::class.java, Intent(app, PipLoginActivity::class.java).setData(Uri.parse("$redirect?code=reader-1"))).setup()
        assertShows(main, "Uitloggen")

        assertTrue(Screen.tap(main, "Uitloggen"))
        assertShows(main, "Inloggen")
    }

    /** A browser that offers custom tabs, as on a phone: the handler of web links, whose tabs service answers the binding. */
    private fun offerCustomTabsBrowser() {
        val browser = "com.android.chrome"
        val packages = shadowOf(app.packageManager)
        packages.addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = browser; name = "$browser.Main" } })
        val bind = Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(browser)
        packages.addResolveInfoForIntent(bind, ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = browser; name = "$browser.Tabs" } })
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, ComponentName(browser, "$browser.Tabs"), BrowserTabs().onBind(bind))
    }

    /** The browser's custom tabs service: accepts every session. */
    private class BrowserTabs : CustomTabsService() {
        override fun warmup(flags: Long) = true
        override fun newSession(sessionToken: CustomTabsSessionToken) = true
        override fun mayLaunchUrl(sessionToken: CustomTabsSessionToken, url: Uri?, extras: Bundle?, otherLikelyBundles: List<Bundle>?) = true
        override fun extraCommand(commandName: String, args: Bundle?): Bundle? = null
        override fun updateVisuals(sessionToken: CustomTabsSessionToken, bundle: Bundle?) = true
        override fun requestPostMessageChannel(sessionToken: CustomTabsSessionToken, postMessageOrigin: Uri) = false
        override fun postMessage(sessionToken: CustomTabsSessionToken, message: String, extras: Bundle?) = RESULT_FAILURE_DISALLOWED
        override fun validateRelationship(sessionToken: CustomTabsSessionToken, relation: Int, origin: Uri, extras: Bundle?) = false
        override fun receiveFile(sessionToken: CustomTabsSessionToken, uri: Uri, purpose: Int, extras: Bundle?) = false
    }

    private fun laterStart(): Activity {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PREF_ONBOARDING_SHOWN", true).commit()
        return launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
    }

    /** Taps the settings icon of the home toolbar once the home screen shows it. */
    private fun openSettings(main: Activity) {
        assertTrue(Screen.waitFor(20) { Screen.tap(main, "Instellingen en account").takeIf { it } } == true)
        assertShows(main, "Pushmeldingen")
    }

    /** The push categories the server stores as subscribed for this device. */
    private fun subscribedOnServer(): Set<String> {
        val sections = JSONArray(server.get("pushcategory/v3/subscriptions/${PushTokenOnDevice.TOKEN}?context=settings"))
        return (0 until sections.length()).flatMap { i ->
            val categories = sections.getJSONObject(i).getJSONArray("categories")
            (0 until categories.length()).map { categories.getJSONObject(it) }.filter { it.getBoolean("subscribed") }.map { it.getString("id") }
        }.toSet()
    }

    /** The URL the first web view of the window loaded (Robolectric's web view records it). */
    private fun webViewUrl(activity: Activity): String? {
        fun find(view: View): WebView? = view as? WebView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl }
    }

    /** Fails unless [text] shows within [seconds]. */
    private fun assertShows(activity: Activity, text: String, seconds: Int = 10) {
        if (Screen.waitFor(seconds) { Screen.texts(activity).firstOrNull { it == text } } == null) fail("no \"$text\" in ${Screen.texts(activity)}")
    }

    private fun launch(intent: Intent): Activity {
        intent.setClass(app, MainActivity::class.java)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }
}
