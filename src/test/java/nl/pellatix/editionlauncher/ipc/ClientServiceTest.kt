package nl.pellatix.editionlauncher.ipc

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.preference.PreferenceManager
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import nl.pellatix.edition.featuretoggle.FeatureToggle
import nl.pellatix.edition.featuretoggle.featureToggleList
import nl.pellatix.edition.featuretoggle.isFeatureToggled
import nl.pellatix.edition.testing.PushTokenOnDevice
import nl.pellatix.edition.testing.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * Edition-launcher IPC: the launcher app binds the service, reads the feature toggles (with the app's push token, which
 * the app's start registers) and sets them, only when both know the same toggles.
 */
@RunWith(AndroidJUnit4::class)
class ClientServiceTest {

    @Test
    fun launcherReadsAndSetsTheToggles() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        FeatureToggle.init(context)
        // The app's start registers the device's push token (off the main thread).
        Screen.waitFor { PreferenceManager.getDefaultSharedPreferences(context).getString("PREF_PUSH_TOKEN", null) }
        val service = Messenger(Robolectric.setupService(ClientService::class.java).onBind(Intent()))
        val replies = mutableListOf<Message>()
        val replyTo = Messenger(Handler(Looper.getMainLooper()) { replies += Message.obtain(it); true })
        fun ask(what: Int, vararg data: Pair<String, Any?>): Message {
            val count = replies.size
            service.send(Message.obtain().apply { arg1 = what; this.replyTo = replyTo; this.data = bundleOf(*data) })
            // The toggles' answer waits for the app's extender (its Firebase id lookup runs off the main thread).
            return Screen.waitFor { replies.getOrNull(count) }!!
        }

        val toggles = ask(1).data
        assertTrue("simulate-force-update" in toggles.getStringArrayList("known_toggles")!!)
        assertFalse("cnv-enabled" in toggles.getStringArrayList("known_toggles")!!)
        assertFalse("simulate-force-update" in toggles.getStringArrayList("enabled_toggles")!!)
        assertEquals(PushTokenOnDevice.TOKEN, toggles.getBundle("extender_bundle")!!.getString("push_token"))

        val all = featureToggleList.keys.toTypedArray()
        assertEquals(0, ask(2, "client_toggles" to all, "enable_toggles" to arrayOf("simulate-force-update")).arg2)
        assertTrue(isFeatureToggled("simulate-force-update"))
        assertTrue("simulate-force-update" in ask(1).data.getStringArrayList("enabled_toggles")!!)

        assertEquals(1, ask(2, "client_toggles" to arrayOf("simulate-force-update"), "disable_toggles" to arrayOf("simulate-force-update")).arg2)
        assertTrue(isFeatureToggled("simulate-force-update"))
    }
}
