package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.util.concurrent.TimeUnit
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.network.model.AmaliaEnvironment
import nl.garnolin.mcdpg.amalia.player.audio.AmaliaPlayerAudioModule
import nl.garnolin.mcdpg.amalia.player.core.AmaliaPlayerCoreModule
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleInstaller
import nl.garnolin.mcdpg.amalia.testing.AmaliaServiceBinding
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** M3: the audio media-session service, bound as Android binds it, answers a media controller. */
@RunWith(AndroidJUnit4::class)
class AmaliaAudioPlayerServiceTest {

    @Test
    fun sessionServiceAnswersAController() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val binding = AmaliaServiceBinding(app)
        val component = binding.component
        val playerModules = listOf(
            AmaliaPlayerCoreModule(),
            AmaliaPlayerAudioModule(createSessionActivityIntent = { context: Context -> Intent() }),
        )
        if (AmaliaKoinContext.instance.koinApplication == null) {
            AmaliaSdk.install(
                applicationContext = app,
                settings = AmaliaSdkSettings.Builder("brand").setLocale("nl").setDebug(false).build(),
                modules = listOf(
                    AmaliaNetworkModule(AmaliaEnvironment.Acceptance, AmaliaEnvironment.Acceptance),
                    AmaliaMonitoringModule { null },
                    AmaliaTrackingModule,
                ) + playerModules,
            )
        } else if (!AmaliaSdk.moduleRegistry.contains(AmaliaPlayerAudioModule::class)) {
            // The SDK installs once per process; another test installed it without the players.
            AmaliaModuleInstaller(AmaliaSdk.moduleRegistry)
                .install(app, playerModules, AmaliaKoinContext.instance, emptyList())
        }
        binding.createService()

        val future = MediaController.Builder(app, SessionToken(app, component)).buildAsync()
        shadowOf(Looper.getMainLooper()).idle()
        val controller = future.get(5, TimeUnit.SECONDS)

        assertTrue(controller.isConnected)
        assertTrue(controller.availableSessionCommands.commands.isNotEmpty())
        // Rewind, forward and speed, for the notification and car screens.
        assertEquals(3, controller.customLayout.size)
        controller.release()
        binding.destroyService()
    }
}
