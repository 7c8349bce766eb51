package nl.pellatix.edition.ui.contentblocker

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import nl.pellatix.edition.testing.PlayServicesInstalled
import nl.pellatix.edition.ui.subscription.LiveSubscriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Where the content blocker's subscribe leads: the phone build (device_type phone) is the live build. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [PlayServicesInstalled::class], instrumentedPackages = [PlayServicesInstalled.PACKAGE])
class ContentBlockerNavigationTest {

    /** Subscribing on the blocker of a live build opens the live subscription screen. */
    @Test
    fun subscribeOpensTheLiveSubscriptionScreenInALiveBuild() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val article = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.brand-a.example/wonen/fietsen~bm4n5o6"))
        val blocker = Robolectric.buildActivity(
            Blocker::class.java,
            Intent(app, Blocker::class.java).putExtra("PARAM_ORIGINAL_INTENT", article),
        ).get()

        ContentBlockerActivityDelegate.of(blocker).navigationHandler.handleSubscriptionFlow(null)

        assertEquals(LiveSubscriptionActivity::class.java.name, shadowOf(blocker).nextStartedActivity?.component?.className)
    }

    /** A content blocker screen made as the app's are, on BaseContentBlockerActivity. */
    class Blocker : BaseContentBlockerActivity()
}
