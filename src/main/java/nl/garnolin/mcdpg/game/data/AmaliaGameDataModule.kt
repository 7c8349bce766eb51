/*
 * Registers the game data feature as an Amalia module. Its settings come from applying the
 * caller's builder lambda to a fresh settings builder. It declares that the network and util
 * modules are required, and it contributes the gameDataModules Koin definitions.
 */
package nl.garnolin.mcdpg.game.data

import android.content.Context

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import nl.garnolin.mcdpg.amalia.util.AmaliaUtilModule
import nl.garnolin.mcdpg.game.data.di.gameDataModules

import org.koin.core.module.Module

class AmaliaGameDataModule(
    val gameApiToken: String,
    propertiesBuilder: AmaliaGameDataSettings.Builder.() -> Unit
) : AmaliaModule<AmaliaGameDataSettings>(
        settings = AmaliaGameDataSettings.Builder()
            .apply(propertiesBuilder)
            .build(),
    ) {

    override fun requiredDependencies(): Set<KClass<*>> = setOf(
        AmaliaNetworkModule::class,
        AmaliaUtilModule::class
    )

    override fun provideKoinModules(): List<Module> = gameDataModules

    override fun onRegistered() {
        // no implementation
    }

    override fun install(context: Context) {
        // no implementation
    }
}
