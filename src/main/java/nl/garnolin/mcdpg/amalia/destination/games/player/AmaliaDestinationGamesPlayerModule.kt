/*
 * Makes the games player feature available as an Amalia module. It holds the theme data, the
 * feedback launcher and the user id provider that the Koin graph from
 * gamesDestinationPlayerModules reads. Nothing runs at install time.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player

import android.content.Context

import generated.nl.garnolin.mcdpg.amalia.destination.games.player.deps.RequiredDependenciesGenerated

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.destination.games.player.di.gamesDestinationPlayerModules
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.MCDPGGamesDestinationPlayerFeedbackLauncher
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.MCDPGGameDestinationPlayerThemesData
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

import org.koin.core.module.Module

/**
 * The fields are internal so that classes in this module can read them through the injected module
 * instance. The user id provider is called again on each read.
 */
public class AmaliaDestinationGamesPlayerModule(
    internal val themesData: MCDPGGameDestinationPlayerThemesData,
    internal val legacyGigyaUserIdProvider: () -> String?,
    internal val feedbackLauncher: MCDPGGamesDestinationPlayerFeedbackLauncher? = null,
) : AmaliaModule {

    /**
     * Left empty on purpose: all wiring comes through provideKoinModules.
     */
    override fun install(context: Context) {
    }

    override fun provideKoinModules(): List<Module> = gamesDestinationPlayerModules

    /**
     * The set of modules that must be present comes from a generated list, not one kept by hand.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules
}
