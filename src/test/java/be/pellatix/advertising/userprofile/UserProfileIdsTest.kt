package be.pellatix.advertising.userprofile

import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.advertising.userprofile.base.model.UserProfileIdType
import be.pellatix.advertising.userprofile.config.InitConfigHandler
import be.pellatix.advertising.userprofile.config.InitConfigType
import nl.pellatix.edition.testing.PlayServicesInstalled
import nl.pellatix.edition.testing.PrivacyGate
import nl.pellatix.edition.testing.Screen
import nl.pellatix.edition.testing.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Through the app's start: the user-profile SDK fetches its init config when the app starts; it gives no
 * in-house id before the reader's choice, and once the choice allows it, it fetches the id from the id service
 * the config names (the stand-in) and gives it with its rotating id.
 */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [PlayServicesInstalled::class], instrumentedPackages = [PlayServicesInstalled.PACKAGE])
class UserProfileIdsTest {

    private val server = StandInServer.start(8765)

    @After
    fun stop() = server.stop()

    @Test
    fun idsAreFetchedOnceTheChoiceAllowsThem() {
        val main = PrivacyGate.laterStart()
        val sdk = InitConfigHandler.INSTANCE
        assertNotNull(Screen.waitFor { (sdk.initConfigType.value == InitConfigType.REMOTE).takeIf { it } })
        assertEquals(null, sdk.userProfileSDK.idManager.getUserIds()[UserProfileIdType.INHOUSEDATA.toString()])

        PrivacyGate.choose(main, server)

        val ids = Screen.waitFor(20) { sdk.userProfileSDK.idManager.getUserIds().takeIf { UserProfileIdType.INHOUSEDATA.toString() in it } }
        assertTrue("$ids", ids!![UserProfileIdType.INHOUSEDATA.toString()]!!.startsWith("dmoi-"))
        assertNotNull(ids[UserProfileIdType.ROTATING_INHOUSEDATA.toString()])
    }
}
