/*
 * Registers the destination common UI code as an Amalia module that carries a spacing provider,
 * does nothing at install time, and hands out its Koin list and generated required modules.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.destination.common.ui.deps.RequiredDependenciesGenerated
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.destination.common.ui.di.destinationCommonUiModules
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.MCDPGDestinationSpacingProvider
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * A caller can pass its own spacing provider; otherwise each instance builds a fresh
 * MCDPGDestinationSpacingProvider.
 */
public class AmaliaDestinationCommonUiModule(
    public val spacingProvider: MCDPGDestinationSpacingProvider = MCDPGDestinationSpacingProvider()
) : AmaliaModule {

    override fun install(context: Context) {}

    override fun provideKoinModules(): List<Module> {
        return destinationCommonUiModules
    }

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        return RequiredDependenciesGenerated.modules
    }
}
