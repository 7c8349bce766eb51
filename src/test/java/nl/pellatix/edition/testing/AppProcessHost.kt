package nl.pellatix.edition.testing

import android.app.Application
import android.app.Instrumentation
import android.content.ContentProvider
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.media3.session.MediaSession
import java.lang.reflect.Proxy
import kotlin.coroutines.ContinuationInterceptor
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdk
import nl.pellatix.edition.entertainment.audio.AmaliaFullscreenAudioPlayerShowBroadcast
import nl.pellatix.edition.foundation.coroutines.mutableSingleEventFlow
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * The host's part of starting the app's process that Robolectric leaves out, before Application.onCreate:
 * - a new process: Robolectric keeps one class loader for many tests, so the media SDK's process-wide install
 *   (AmaliaSdk's flag, its Koin container and module registry), its audio player coordinator (a top-level lazy
 *   that holds the first container's media controller, so a later app's launches played in the earlier app's
 *   session) and media3's session ids of an earlier test's app are dropped; so are the main thread's Compose
 *   dispatcher flags and AppCompat's list of activities of an earlier test (see [resetComposeDispatcher]), and the
 *   earlier test's subscription to the full-screen audio player's show broadcast (it takes one subscriber, the
 *   first MainActivity's; Robolectric never destroys an ended test's activities);
 * - the manifest's content providers are created first (robolectric/robolectric#8461), here FirebaseInitProvider,
 *   which initialises the default FirebaseApp;
 * - the device is online, as a phone on validated wifi: Robolectric's active network has neither INTERNET nor
 *   VALIDATED, so the app would read itself offline and send no request (see [goOnline]);
 * - the web view has its WebView APK's support-library glue (see [installWebViewGlue]);
 * - a debuggable build, as a developer's, when a test class sets the system property [DEBUGGABLE] before the app starts.
 * Registered for every test in robolectric.properties; binding the app's own services as Android does is
 * Robolectric's `robolectric.bindRealServices` (surefire's argLine).
 */
@Implements(Instrumentation::class)
class AppProcessHost : ShadowInstrumentation() {

    @Implementation
    protected fun callApplicationOnCreate(app: Application) {
        AmaliaKoinContext.instance.koinApplication?.close()
        AmaliaKoinContext::class.java.getDeclaredField("koinApplication").apply { isAccessible = true }.set(AmaliaKoinContext.instance, null)
        AmaliaSdk::class.java.getDeclaredField("isInstalled").apply { isAccessible = true }.setBoolean(null, false)
        AmaliaSdk.moduleRegistry.modules.clear()
        (MediaSession::class.java.getDeclaredField("SESSION_ID_TO_SESSION_MAP").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        unresolveAudioPlayerCoordinator()
        resetComposeDispatcher()
        resetFullscreenAudioPlayerShowBroadcast()
        // AppCompat lists every activity it made, those of earlier tests too; a night mode set later would
        // recreate them all (their windows' queued work is gone).
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()

        goOnline(app)
        installWebViewGlue()
        // A debuggable build (the developer menu's tools are on from the start), for a test class that asks for one.
        if (System.getProperty(DEBUGGABLE) == "true") app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE

        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        info.providers.orEmpty().forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        reflector(InstrumentationReflector::class.java, realObject).callApplicationOnCreate(app)
    }

    /** Makes the active network a connected wifi network with validated internet, as a phone at home has. */
    private fun goOnline(app: Application) {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED),
        )
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /**
     * Robolectric's web view factory has no class loader of a WebView APK, so androidx.webkit finds no glue and
     * refuses what the framework offers (algorithmic darkening): its class loader now is the one that holds the
     * glue's stand-in (org.chromium.support_lib_glue.SupportLibReflectionUtil); every other call goes to
     * Robolectric's factory.
     */
    private fun installWebViewGlue() {
        val factory = Class.forName("android.webkit.WebViewFactoryProvider")
        val robolectric = ReflectionHelpers.createDeepProxy(factory)
        val loader = javaClass.classLoader
        ReflectionHelpers.setStaticField(ShadowWebView::class.java, "webViewFactoryProvider", Proxy.newProxyInstance(loader, arrayOf(factory)) { _, method, args ->
            if (method.name == "getWebViewClassLoader") loader else method.invoke(robolectric, *args.orEmpty())
        })
    }

    /** Puts the lazy of MCDPGAudioPlayerCoordinator back as a new process has it: its initializer, no value. */
    private fun unresolveAudioPlayerCoordinator() {
        val lazy = Class.forName("nl.garnolin.mcdpg.amalia.player.audio.playercoordinator.MCDPGAudioPlayerCoordinatorKt")
            .getDeclaredField("MCDPGAudioPlayerCoordinator\$delegate").apply { isAccessible = true }.get(null)
        fun field(name: String) = lazy.javaClass.getDeclaredField(name).apply { isAccessible = true }
        coordinatorInitializer = coordinatorInitializer ?: field("initializer").get(lazy)
        field("initializer").set(lazy, coordinatorInitializer)
        field("_value").set(lazy, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null))
    }

    /**
     * Robolectric keeps one main thread for the tests of a JVM (of every class with the same configuration) and
     * clears its looper and Choreographer queues after each, but Compose's dispatcher of that thread
     * (AndroidUiDispatcher, a thread-local) still believes its frame and trampoline callbacks are posted, so in
     * the next test no frame ever reaches a composition (windows show nothing, LaunchedEffects never run). This
     * drops those flags and the ended test's queued Compose work, except the process-wide GlobalSnapshotManager's
     * collector (it starts once per process; without it no state change reaches a composition).
     */
    private fun resetComposeDispatcher() {
        val dispatcher = AndroidUiDispatcher.CurrentThread[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        synchronized(field("lock").get(dispatcher)) {
            (field("toRunOnFrame").get(dispatcher) as MutableList<*>).clear()
            (field("toRunTrampolined").get(dispatcher) as MutableCollection<*>).removeAll { "GlobalSnapshotManager" !in it.toString() }
            field("scheduledFrameDispatch").setBoolean(dispatcher, false)
            field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
        }
    }

    /** Gives the broadcast's event flow the fresh state of a new one (no subscriber, nothing pending). */
    private fun resetFullscreenAudioPlayerShowBroadcast() {
        val flow = AmaliaFullscreenAudioPlayerShowBroadcast::class.java.getDeclaredField("_requestFlow").apply { isAccessible = true }.get(null)
        val fresh = mutableSingleEventFlow<Unit>()
        for (name in listOf("isPending", "stateFlow")) {
            val field = fresh.javaClass.getDeclaredField(name).apply { isAccessible = true }
            field.set(flow, field.get(fresh))
        }
    }

    companion object {
        /** System property: "true" starts the app as a debuggable build (set before the app starts, e.g. by a class rule). */
        const val DEBUGGABLE = "app.debuggable"

        /** The lazy drops its initializer once resolved: kept from the first app start of this class loader. */
        private var coordinatorInitializer: Any? = null
    }

    @ForType(Instrumentation::class)
    interface InstrumentationReflector {
        @Direct
        fun callApplicationOnCreate(app: Application)
    }
}
