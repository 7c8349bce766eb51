/*
 * Wraps miniplayer theme data as a pluggable module that supplies the miniplayer UI Koin
 * definitions, declares its required modules from a generated set and does no setup when
 * installed.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.miniplayer.ui.deps.RequiredDependenciesGenerated
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.miniplayer.ui.di.miniplayerUiModules
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * The theme data is held as a public property, so code that can reach this module instance can
 * read it.
 */
public class AmaliaMiniplayerUiModule(
    public val themeData: MCDPGMiniplayerThemeData,
) : AmaliaModule {
    override fun provideKoinModules(): List<Module> = miniplayerUiModules
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules

    override fun install(context: Context) {
        // nothing to install
    }
}
