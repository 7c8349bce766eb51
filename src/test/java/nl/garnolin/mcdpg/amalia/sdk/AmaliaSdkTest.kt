/*
 * Makes sure the SDK is installed, then checks two things through its Koin. First, the install
 * registered a module not named in the list given here, and the environment provider resolves the
 * local host. Second, a legacy game tracking event, created and dispatched through Koin, reaches
 * an observer added to MCDPGTrackingObserverPoolProvider. The @Before step installs only when no
 * Koin application exists yet. So both tests share one install per process, which may be the app's
 * own install rather than this one.
 */
package nl.garnolin.mcdpg.amalia.sdk

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.model.AmaliaEnvironment
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingObserver
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingObserverPoolProvider
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingEventFactory
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingEventName
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** Installing the SDK and tracking events handed to the app, through AmaliaSdk.install. */
@RunWith(AndroidJUnit4::class)
class AmaliaSdkTest {

    @Before
    fun installOnce() {
        // The SDK installs once per process; the app's own start may already have done it.
        if (AmaliaKoinContext.instance.koinApplication != null) return
        // Both environment arguments are Acceptance. The checks below read from whichever install
        // ran first.
        AmaliaSdk.install(
            applicationContext = ApplicationProvider.getApplicationContext<Context>(),
            settings = AmaliaSdkSettings.Builder("brand").setLocale("nl").setDebug(false).build(),
            modules = listOf(
                AmaliaNetworkModule(AmaliaEnvironment.Acceptance, AmaliaEnvironment.Acceptance),
                AmaliaMonitoringModule { null },
                AmaliaTrackingModule,
            ),
        )
    }

    @Test
    fun installLoadsModulesWithTheirDependenciesAndHostSettings() {
        // AmaliaUtilPlatformModule is not in the list passed above, so finding it in the registry
        // shows that installing also loaded a module the given ones depend on.
        assertTrue(AmaliaSdk.moduleRegistry.contains(AmaliaUtilPlatformModule::class))
        val koin = AmaliaKoinContext.instance.requireKoin("test")
        // The test expects the host to come from the settings, the local server on port 8765,
        // rather than a host chosen by AmaliaEnvironment.
        assertEquals("http://127.0.0.1:8765", koin.get<EnvironmentProvider>().mcWorld)
    }

    @Test
    fun trackingEventReachesTheAppsObserver() {
        val received = mutableListOf<MCDPGTrackingEvent>()
        val observer = object : MCDPGTrackingObserver {
            override fun onTrackingEvent(event: MCDPGTrackingEvent) {
                received += event
            }
        }
        // The observer is added before the dispatch and removed right after it. Only events
        // delivered while dispatch runs are collected; anything delivered later is missed.
        MCDPGTrackingObserverPoolProvider.instance.addObserver(observer)
        val koin = AmaliaKoinContext.instance.requireKoin("test")
        val event = koin.get<AmaliaLegacyGameTrackingEventFactory>()
            .create(AmaliaLegacyGameTrackingEventName.GamePlay, AmaliaTrackingEventOrigin.GameOverlay, "game-1", "session-1")
        koin.get<AmaliaLegacyGameTrackingDispatcher>().dispatch(event)
        MCDPGTrackingObserverPoolProvider.instance.removeObserver(observer)

        // single fails unless exactly one event arrived. The GamePlay name arrives as game_play,
        // and the game id argument arrives under game_id.
        assertEquals("game_play", received.single().name)
        assertEquals("game-1", received.single().parameters["game_id"])
        assertEquals(MCDPGTrackingEvent.Type.Game.Legacy, received.single().type)
    }
}
