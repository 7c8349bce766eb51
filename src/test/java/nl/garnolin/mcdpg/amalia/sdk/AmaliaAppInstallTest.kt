package nl.garnolin.mcdpg.amalia.sdk

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.network.environment.BffEnvironmentProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.overlay.AmaliaGameOverlayModule
import nl.pellatix.edition.application.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Installing the SDK: the app's start (MainApplication's startup tasks: AmaliaStartupTask) installs the SDK
 * through the app's own AmaliaConfiguration, with the app's modules; the games destination's data module
 * resolves its BFF host (the setting) and the app's brand.
 */
@RunWith(AndroidJUnit4::class)
class AmaliaAppInstallTest {

    @Test
    fun appStartInstallsTheSdkThroughAmaliaConfiguration() {
        assertTrue(ApplicationProvider.getApplicationContext<Application>() is MainApplication)
        assertTrue(AmaliaSdk.moduleRegistry.contains(AmaliaDestinationGamesDataModule::class))
        assertTrue(AmaliaSdk.moduleRegistry.contains(AmaliaGameOverlayModule::class))

        val bff = AmaliaKoinContext.instance.requireKoin("test").get<BffEnvironmentProvider>()
        assertEquals("http://127.0.0.1:8765", bff.baseUrl)
        assertEquals("net.pellatix.brand.vk", bff.brand)
    }
}
