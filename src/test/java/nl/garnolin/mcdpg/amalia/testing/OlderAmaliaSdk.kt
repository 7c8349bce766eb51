package nl.garnolin.mcdpg.amalia.testing

import android.app.Application
import kotlinx.coroutines.Dispatchers
import nl.garnolin.mcdpg.amalia.core.AmaliaCoreModule
import nl.garnolin.mcdpg.amalia.di.engineModules
import nl.garnolin.mcdpg.amalia.media.data.playback.db.MediaDatabase
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.AudioPlaybackSpeedRepository
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.di.sdkModules
import org.koin.dsl.module

/**
 * Starts the media SDK's older generation as its own install did (nothing in the app starts it now): the settings
 * and the installed core module in its registry, its Koin with the sdk and engine modules, and what the core
 * module's required network and media-data modules put in that Koin.
 */
object OlderAmaliaSdk {

    fun start(app: Application) {
        AmaliaSdkRegistry.instance.init(AmaliaSdkSettings.Builder("vk").build())
        AmaliaSdkRegistry.instance.moduleRegistry.register(AmaliaCoreModule {}.also { it.install(app) })
        AmaliaKoinContext.instance.start(app)
        val database = MediaDatabase.create(app)
        AmaliaKoinContext.instance.load(sdkModules + engineModules + module {
            single { AmaliaNetworkModule() }
            single { AudioPlaybackSpeedRepository(get()) }
            single { PlayerHistoryRepository(database.historyPositionDao(), database.historyDao(), Dispatchers.IO) }
        })
    }
}
