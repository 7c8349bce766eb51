package nl.garnolin.mcdpg.amalia.destination.games

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.destination.games.deps.RequiredDependenciesGenerated
import nl.garnolin.mcdpg.amalia.destination.games.di.gamesDestinationModules
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.MCDPGGamesDestinationPlayerFeedbackLauncher
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * The main entry point for the Games module. All module configurations run from here
 *
 * @property feedbackLauncher The optional feedback launcher for the Games module
 * to launch the in-app feedback for yourself.
 * @property urlLauncher The optional launcher for URL events
 */
class AmaliaDestinationGamesModule(
    internal val themes: MCDPGGamesDestinationThemes,
    internal val feedbackLauncher: MCDPGGamesDestinationPlayerFeedbackLauncher? = null,
    internal val urlLauncher: MCDPGGamesDestinationUrlLauncher? = null,
) : AmaliaModule {
    /**
     * Nothing is set up at install time. This module's wiring comes from the Koin modules returned
     * below.
     */
    override fun install(context: Context) {
        // nothing to do?
    }

    /**
     * The set comes from generated code, so it follows the generated dependency list rather than
     * edits here.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules

    override fun provideKoinModules(): List<Module> = gamesDestinationModules
}
