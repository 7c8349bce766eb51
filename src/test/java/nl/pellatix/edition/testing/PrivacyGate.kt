package nl.pellatix.edition.testing

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import be.garnolin.privacy.privacygatesdk.ui.PgCloseJsHandler
import nl.pellatix.edition.ui.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The privacy gate as a reader meets it: the SDK's page (the stand-in server's, routes/consent.py) in a web view
 * over the screen. Robolectric's web view runs no script, so a choice is made as the page's buttons make it.
 */
object PrivacyGate {

    /** A later start (the onboarding done) before any consent is stored: MainActivity shows the gate. */
    fun laterStart(): Activity {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PREF_ONBOARDING_SHOWN", true).commit()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity::class.java)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * Chooses on the gate that [activity] shows: posts the choice to the stand-in's consent backend as the page's
     * button does, then closes the page. Gives the gate's URL (its consentId and integratorId).
     */
    fun choose(activity: Activity, server: StandInServer, accept: Boolean = true): Uri {
        val gate = checkNotNull(Screen.waitFor(20) { find(activity.window.decorView) }) { "no privacy gate shown" }
        val page = Uri.parse(shadowOf(gate).lastLoadedUrl)
        val choice = server.post("privacy-gate/consent/${page.getQueryParameter("consentId")}" +
            "?integratorId=${page.getQueryParameter("integratorId")}", """{"accept":$accept}""")
        check(choice == 200) { "choice not kept: $choice" }
        (shadowOf(gate).getJavascriptInterface("androidPgCloseHandler") as PgCloseJsHandler).postMessage(null)
        return page
    }

    private fun find(view: View): WebView? = (view as? WebView)?.takeIf { "/mobile-web-page.html" in shadowOf(it).lastLoadedUrl.orEmpty() }
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
}
