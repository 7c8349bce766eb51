/*
 * Plugs the game player into the module framework. The constructor holds what the game UI needs
 * from the host: an optional link router, a privacy handler, a supplier of ad-tracking properties
 * and an optional debug bitmap logger. The framework gets the Koin modules from gameUiModules and
 * the dependency list from a generated set.
 */
package nl.garnolin.mcdpg.amalia.game.player

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import generated.nl.garnolin.mcdpg.amalia.game.player.deps.RequiredDependenciesGenerated

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.game.player.di.gameUiModules
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.util.AmaliaDebugBitmapLogger
import nl.garnolin.mcdpg.amalia.game.player.router.MCDPGGameLinkRouter
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGAdTrackingProperties

import org.koin.core.module.Module

@StabilityInferred(parameters = 0)
class AmaliaGamePlayerModule(
    internal val linkRouter: MCDPGGameLinkRouter?,
    internal val privacyHandler: MCDPGGamePrivacyHandler,
    internal val adPropertiesProvider: () -> MCDPGAdTrackingProperties,
    internal val debugBitmapLogger: AmaliaDebugBitmapLogger? = null,
) : AmaliaModule {
    override fun provideKoinModules(): List<Module> {
        return gameUiModules
    }

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> =
        RequiredDependenciesGenerated.modules

    /**
     * Does nothing at install time; all wiring comes through the Koin modules returned above.
     */
    override fun install(context: Context) {
    }
}
