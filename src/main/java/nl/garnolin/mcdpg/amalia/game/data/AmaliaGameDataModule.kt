/*
 * Plugs the game data feature into the Amalia module system: it supplies the game data Koin
 * modules and a generated set of modules it depends on, and holds the API token and legacy
 * device-id flag.
 */
package nl.garnolin.mcdpg.amalia.game.data

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.game.data.deps.RequiredDependenciesGenerated
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.game.data.di.gameDataModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * The Amalia game data module, provides the game data Koin modules.
 */
public class AmaliaGameDataModule public constructor(
    internal val gameApiToken: String,
    internal val isLegacyGameDeviceIdEnabled: Boolean = false,
) : AmaliaModule {
    override fun provideKoinModules(): List<Module> = gameDataModules

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules

    /**
     * No setup runs on the Context here, so this module contributes only through its Koin modules.
     */
    override fun install(context: Context) {
    }
}
