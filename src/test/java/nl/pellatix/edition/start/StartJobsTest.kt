package nl.pellatix.edition.start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import nl.pellatix.edition.application.MainApplication
import nl.pellatix.edition.testing.PlayServicesInstalled
import nl.pellatix.edition.testing.Screen
import nl.pellatix.edition.testing.StandInServer
import nl.pellatix.edition.ui.main.MainActivity
import nl.pellatix.edition.ui.onboarding.OnboardingActivity
import nl.pellatix.edition.ui.onboarding.OnboardingLoginInformationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Through the app's own start: the manifest's MainApplication runs its startup tasks and
 * MainActivity decides the first screen or opens https links on the brand's hosts.
 */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [PlayServicesInstalled::class], instrumentedPackages = [PlayServicesInstalled.PACKAGE])
class StartJobsTest {

    private lateinit var server: StandInServer

    @Before
    fun pointAtStandInServer() {
        server = StandInServer.start()
        server.pointAppAt(ApplicationProvider.getApplicationContext())
    }

    @After
    fun stopServer() = server.stop()

    /** The first start runs the startup tasks and opens the onboarding's first step (intro). */
    @Test
    fun firstStartOpensTheOnboarding() {
        assertEquals(MainApplication::class.java, ApplicationProvider.getApplicationContext<android.app.Application>().javaClass)
        val activity = launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))

        assertEquals(OnboardingActivity::class.java.name, nextStarted(activity))
    }

    /**
     * The https links on the brand's hosts as the running app gets them: a login link on login., account. or www.
     * opens the sign-in screen; the www. article, search and settings links open their screens (the article first: it opens
     * the user preferences store, which moves the onboarding flag out of the default preferences; later links skip it).
     */
    @Test
    fun linksOpenTheirScreens() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("PREF_ONBOARDING_SHOWN", true).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java, link("https://login.brand-a.example/authorize")).setup()
        assertEquals(OnboardingLoginInformationActivity::class.java.name, nextStarted(main.get()))

        for (url in listOf("https://account.brand-a.example/login/start", "https://www.brand-a.example/login")) {
            main.newIntent(link(url))
            assertEquals(url, OnboardingLoginInformationActivity::class.java.name, nextStarted(main.get()))
        }
        mapOf("binnenland/fietsplan~ba1b2c3" to "Wat er verder gebeurde", "zoeken?query=fietsplan" to "Wissen", "meldingen" to "Meldingen toestaan")
            .forEach { (path, shown) ->
                main.newIntent(link("https://www.brand-a.example/$path"))
                assertNotNull(path, Screen.waitFor { Screen.texts(main.get()).firstOrNull { it == shown } })
            }
        // The push settings ask for the permission that was never asked for before.
        assertNotNull(Screen.waitFor { shadowOf(main.get()).lastRequestedPermission?.requestedPermissions?.takeIf { Manifest.permission.POST_NOTIFICATIONS in it } })
    }

    private fun link(url: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)

    private fun launch(intent: Intent): Activity {
        intent.setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** The activity the screen starts, waiting (up to 10 s) for the view model's work off the main thread. */
    private fun nextStarted(activity: Activity): String? {
        val until = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it.component?.className }
            Thread.sleep(50)
        }
        return null
    }
}
