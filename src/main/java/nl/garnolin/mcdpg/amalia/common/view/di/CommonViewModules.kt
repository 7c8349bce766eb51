/*
 * Declares the Koin definitions for the common view module; this list is what
 * AmaliaCommonViewModule hands out.
 */
package nl.garnolin.mcdpg.amalia.common.view.di

import nl.garnolin.mcdpg.amalia.common.view.AmaliaCommonViewModule
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.dsl.module

private val amaliaModule = module {
    single<AmaliaCommonViewModule> {
        // Looks up the registered instance instead of building one, so a missing registry entry
        // makes error throw when Koin first resolves it.
        get<AmaliaModuleRegistry>().get(AmaliaCommonViewModule::class)
            ?: error("No module registered for ${AmaliaCommonViewModule::class}")
    }
}

internal val commonViewModules = listOf(
    amaliaModule,
)
