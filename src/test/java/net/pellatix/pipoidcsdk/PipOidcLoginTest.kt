/*
 * Runs the OIDC SDK end to end against a MockWebServer: init points the SDK at the server,
 * logInWith plays a whole custom-tab login by feeding a faked callback redirect to
 * PipLoginActivity, and the tests then look at session state, refresh and logout. Each test queues
 * HTTP answers in the order the SDK is expected to request them. The tokens are HS256 JWTs built
 * locally with a chosen expiry offset, so a test decides whether the session starts live or
 * expired.
 */
package net.pellatix.pipoidcsdk

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.nimbusds.jose.JWSAlgorithm
import com.nimbusds.jose.JWSHeader
import com.nimbusds.jose.crypto.MACSigner
import com.nimbusds.jwt.JWTClaimsSet
import com.nimbusds.jwt.SignedJWT
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.pellatix.pipoidcsdk.api.RequestInfo
import net.pellatix.pipoidcsdk.chrometabs.PipLoginActivity
import net.pellatix.pipoidcsdk.client.OavsError
import net.pellatix.pipoidcsdk.client.OavsRestClient
import net.pellatix.pipoidcsdk.model.CheckSessionResult
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.model.ValidSessionResult
import net.pellatix.pipoidcsdk.service.oidc.LogoutResult
import net.pellatix.pipoidcsdk.ui.Appearance
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** Log in through the login activity's callback, see the session, refresh it, log out. */
@RunWith(AndroidJUnit4::class)
class PipOidcLoginTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, started in setUp
     * and shut down in tearDown.
     */
    private val server = MockWebServer()
    /**
     * Also used as the path of the callback URI in logInWith.
     */
    private val testClientId = "edition-test"

    @Before
    fun setUp() {
        server.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // What the Play services manifest merge gives an app build; this build has no manifest merger.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo!!.metaData =
            Bundle().apply { putInt("com.google.android.gms.version", 12451000) }
        // The base URL is the mock server's, so every token, refresh and logout request lands on
        // the queued answers.
        PipOidc.init(config = {
            setClientId(testClientId)
            setBaseUrl(server.url("/").toString())
            setCountryCode("NL")
            setAppSiteName("Edition")
            setAppSiteLogo(R.drawable.dpg_media_account_logo)
            setAppSiteLogoDark(R.drawable.dpg_media_account_logo_dark)
        }, context = context)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * The expiry is now plus validForSeconds, so a negative value gives a token that has already
     * expired: -60 puts it one minute in the past. With amr false, the token is built without the
     * amr claim.
     */
    private fun jwt(validForSeconds: Long, amr: Boolean = true): String =
        SignedJWT(
            JWSHeader(JWSAlgorithm.HS256),
            JWTClaimsSet.Builder().subject("reader-1").claim("email", "reader@example.org").claim("sessionId", "s-1")
                .apply { if (amr) claim("amr", listOf("pwd")) }
                .expirationTime(Date(System.currentTimeMillis() + validForSeconds * 1000)).build()
        ).apply { sign(MACSigner(ByteArray(32) { 7 })) }.serialize()

    /**
     * One token answer in which the access, userinfo and id tokens all share the same expiry.
     */
    private fun tokens(validForSeconds: Long) = MockResponse().setBody(
        """{"access_token":"${jwt(validForSeconds)}","refresh_token":"r-1","userinfo_token":"${jwt(validForSeconds)}","id_token":"${jwt(validForSeconds)}"}"""
    )

    /**
     * Queues the token answer, starts the login from a plain activity, feeds the callback to
     * PipLoginActivity, waits for the result, then checks the token request that was sent.
     */
    private fun logInWith(tokenResponse: MockResponse, appearance: Appearance? = Appearance.LIGHT): LoginResult {
        server.enqueue(tokenResponse)
        // The started activity's shadow records the intent that showLoginCustomTab launches, which
        // is read back below.
        val app = Robolectric.buildActivity(Activity::class.java).setup().get()
        var result: LoginResult? = null
        runBlocking {
            PipOidc.showLoginCustomTab(
                context = app,
                requestInfo = RequestInfo.Interactive(appearance, null),
                coroutineContext = Dispatchers.Unconfined,
                onLoginResult = { result = it },
            )
        }
        // The OIDC server redirects the tab to the callback with a code; the login activity gets it.
        val loginIntent = shadowOf(app).nextStartedActivity
        assertEquals(PipLoginActivity::class.java.name, loginIntent.component?.className)
        // The redirect carries the code that the token request must send back.
        loginIntent.data = Uri.parse("pipoidc://callback/$testClientId?code=the-code")
        Robolectric.buildActivity(PipLoginActivity::class.java, loginIntent).setup()
        // Polls for up to 10 seconds, idling the main looper so that posted work and the
        // onLoginResult callback can run.
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // takeRequest blocks until the token request has arrived. Its form body must be an
        // authorization_code exchange that carries the code from the redirect.
        val tokenRequest = server.takeRequest().body.readUtf8()
        assertTrue(tokenRequest, tokenRequest.contains("code=the-code") && tokenRequest.contains("grant_type=authorization_code"))
        // Fails with a NullPointerException if the deadline passed without a result.
        return result!!
    }

    @Test
    fun loginSessionAndLogout() {
        assertTrue(logInWith(tokens(3600)) is LoginResult.Success)
        assertTrue(PipOidc.checkSession() is CheckSessionResult.LoggedIn)

        // The logout request consumes this single 200 answer.
        server.enqueue(MockResponse().setResponseCode(200))
        var logout: LogoutResult? = null
        PipOidc.logout(Robolectric.buildActivity(Activity::class.java).setup().get(), { logout = it }, Appearance.LIGHT)
        // This is checked right after the call, so the callback is expected to have run before
        // logout returns.
        assertEquals(LogoutResult.Success.Ok, logout)
        assertEquals(CheckSessionResult.LoggedOut, PipOidc.checkSession())
    }

    @Test
    fun expiredTokenIsRefreshedAndARefusedRefreshEndsTheSession() {
        // The tokens expired 60 seconds ago, so checkSession is expected to say Expired rather
        // than LoggedIn.
        assertTrue(logInWith(tokens(-60)) is LoginResult.Success)
        assertTrue(PipOidc.checkSession() is CheckSessionResult.Expired)

        // The refresh answer is itself expired, yet a single refresh is expected to be enough for
        // Success.
        server.enqueue(tokens(-60))
        assertTrue(runBlocking { PipOidc.getValidSession() } is ValidSessionResult.Success)

        // A 400 invalid_grant refresh is expected both to fail as NotLoggedIn and to clear the
        // stored session.
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"error":"invalid_grant"}"""))
        assertTrue(runBlocking { PipOidc.getValidSession() } is ValidSessionResult.Failure.NotLoggedIn)
        assertEquals(CheckSessionResult.LoggedOut, PipOidc.checkSession())
    }

    @Test
    fun idTokenWithoutAmrLogsIn() {
        val token = jwt(3600, amr = false)
        assertTrue(logInWith(MockResponse().setBody(
            """{"access_token":"$token","refresh_token":"r-1","userinfo_token":"$token","id_token":"$token"}""")) is LoginResult.Success)
    }

    @Test
    fun loginWithoutAppearanceLogsIn() {
        assertTrue(logInWith(tokens(3600), appearance = null) is LoginResult.Success)
    }

    @Test
    fun verificationErrorBodyKeepsItsErrorCode() {
        // The verification service's host is fixed, so its 4xx answer's body is handed to the client's own parser.
        val body = """{"errorCode":"OAVS-104","errorType":"TOKEN","errorMessage":"Token expired"}""".toResponseBody()
        // Calls the client's private parser by reflection, passing the body typed as ResponseBody.
        val error = ReflectionHelpers.callInstanceMethod<OavsError?>(OavsRestClient(), "parseOavsError",
            ReflectionHelpers.ClassParameter.from(ResponseBody::class.java, body))
        assertEquals("OAVS-104", error?.errorCode)
    }
}
