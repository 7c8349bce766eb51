package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import androidx.media3.session.MediaController
import androidx.media3.session.MediaLibraryService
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
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** M3: the audio media-session service, bound as Android binds it, answers a media controller. */
@RunWith(AndroidJUnit4::class)
class AmaliaAudioPlayerServiceTest {

    @Test
    fun sessionServiceAnswersAController() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val component = ComponentName(app, AmaliaAudioPlayerService::class.java)
        shadowOf(app.packageManager).addServiceIfNotPresent(component)
        shadowOf(app.packageManager).addIntentFilterForService(component, IntentFilter(MediaLibraryService.SERVICE_INTERFACE))
        // Binding goes through this binder to the service's own once the service exists; the
        // connection the SDK opens at install time comes before that and is refused.
        var serviceBinder: IBinder? = null
        shadowOf(app).setComponentNameAndServiceForBindService(
            component,
            object : Binder() {
                override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean =
                    serviceBinder?.transact(code, data, reply, flags) ?: false
            },
        )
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
        val service = Robolectric.buildService(AmaliaAudioPlayerService::class.java).create().get()
        serviceBinder = service.onBind(Intent(MediaLibraryService.SERVICE_INTERFACE))

        val future = MediaController.Builder(app, SessionToken(app, component)).buildAsync()
        shadowOf(Looper.getMainLooper()).idle()
        val controller = future.get(5, TimeUnit.SECONDS)

        assertTrue(controller.isConnected)
        assertTrue(controller.availableSessionCommands.commands.isNotEmpty())
        // Rewind, forward and speed, for the notification and car screens.
        assertEquals(3, controller.customLayout.size)
        controller.release()
    }
}
