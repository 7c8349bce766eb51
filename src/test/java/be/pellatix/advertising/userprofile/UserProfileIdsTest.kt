package be.pellatix.advertising.userprofile

import android.content.Context
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.advertising.userprofile.base.http.HttpClient
import be.pellatix.advertising.userprofile.base.model.UserProfileIdType
import be.pellatix.advertising.userprofile.base.model.UserProfileSdkEvent
import be.pellatix.advertising.userprofile.config.Environment
import be.pellatix.advertising.userprofile.config.InitConfigConnectionManager
import be.pellatix.advertising.userprofile.config.InitConfigHandler
import be.pellatix.advertising.userprofile.config.InitConfigType
import be.pellatix.advertising.userprofile.config.Platform
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** S2: with DMOI consent, the profile id is fetched with the app's ids, cached, and given with its rotating id. */
@RunWith(AndroidJUnit4::class)
class UserProfileIdsTest : LifecycleOwner {

    private val processLifecycle = LifecycleRegistry.createUnsafe(this)
    override val lifecycle: Lifecycle get() = processLifecycle

    private val dmoiRequests = CopyOnWriteArrayList<Pair<String?, String?>>()
    private val dmoiServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/dmoi") { exchange ->
            dmoiRequests.add(exchange.requestHeaders.getFirst("x-api-key") to exchange.requestURI.query)
            val body = """{"dmoi":"dmoi-123"}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun stop() = dmoiServer.stop(0)

    @Test
    fun profileIdsFollowConsentAndConfig() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val initConfig = """{"initConfig":{"inHouseData":{"dmoiUrl":"http://127.0.0.1:${dmoiServer.address.port}/dmoi",
            "dmoiApiKey":"key-1","rdmoiRotatingFrequencyInDays":7}}}"""
        val initServer = OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(initConfig.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val events = CopyOnWriteArrayList<UserProfileSdkEvent>()
        val handler = InitConfigHandler(
            context = context,
            platform = Platform(profileName = "edition"),
            environment = Environment.ACCEPTANCE,
            onEvent = { events.add(it) },
            initialisationOptions = emptyList(),
            initConfigConnectionManager = InitConfigConnectionManager(HttpClient(initServer)),
            processLifecycle = processLifecycle,
        )
        processLifecycle.currentState = Lifecycle.State.STARTED
        waitFor { handler.initConfigType.value == InitConfigType.REMOTE }

        handler.userProfileSDK.consentManager.setProvider(object : ConsentProvider {
            override val tcString: String? = null
            override val trackingConsents: Map<String, Boolean> = emptyMap()
            override fun hasCustomPermission(permission: String) = permission == "use-dmoi"
            override fun isCustomPurposeAllowed(purpose: String) = false
        })
        handler.userProfileSDK.idManager.setExternalUserIds(mapOf("gigya_id" to "user-1"))

        waitFor { events.any { it is UserProfileSdkEvent.UserIdsUpdated } }
        assertEquals("key-1" to "gigya_id=user-1", dmoiRequests.first())
        val ids = handler.userProfileSDK.idManager.getUserIds()
        assertEquals("dmoi-123", ids[UserProfileIdType.INHOUSEDATA.toString()])
        assertNotNull(ids[UserProfileIdType.ROTATING_INHOUSEDATA.toString()])
        assertEquals(null, ids[UserProfileIdType.ADVERTISING_ID.toString()])
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }
}
