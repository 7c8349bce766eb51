/*
 * Plugs the game overlay into the Amalia module system by giving the host its Koin definitions and
 * the modules it depends on; install does nothing. themeData is mutable and defaults to a fresh
 * MCDPGGameOverlayThemeData.
 */
package nl.garnolin.mcdpg.amalia.game.overlay

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.game.overlay.deps.RequiredDependenciesGenerated
import nl.garnolin.mcdpg.amalia.game.overlay.di.gameOverlayModules
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.MCDPGGameOverlayThemeData
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module
import kotlin.reflect.KClass

class AmaliaGameOverlayModule(
    var themeData: MCDPGGameOverlayThemeData = MCDPGGameOverlayThemeData()
): AmaliaModule {

    override fun provideKoinModules(): List<Module> {
        return gameOverlayModules
    }

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        // The dependency set comes from generated code, not from this class.
        return RequiredDependenciesGenerated.modules
    }

    override fun install(context: Context) {
        // No platform-specific initialization required for this module
    }
}
