/*
 * Builds MediaBrowserPackageValidator from the Robolectric application context and asks it about
 * two callers: the running app's own package with the current process uid, and a package and uid
 * it does not know.
 */
package nl.garnolin.mcdpg.amalia.player.core.packagevalidator

import android.content.Context
import android.os.Process
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The audio session accepts this app's own controller and refuses a caller not on the allow-list. */
@RunWith(AndroidJUnit4::class)
class MediaBrowserPackageValidatorTest {

    @Test
    fun acceptsOwnAppAndRefusesUnknownCaller() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val validator = MediaBrowserPackageValidator(context)

        // The package name and the uid both come from this process, so together they describe the
        // same caller.
        assertTrue(validator.isKnownCaller(context.packageName, Process.myUid()))
        assertFalse(validator.isKnownCaller("com.example.unknown.browser", 54321))
    }
}
