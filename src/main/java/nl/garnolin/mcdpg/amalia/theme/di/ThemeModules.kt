/*
 * Builds the Koin module that serves the theme module as a singleton taken from the module
 * registry, and lists it in themeModules.
 */
package nl.garnolin.mcdpg.amalia.theme.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import org.koin.core.module.Module
import org.koin.dsl.module

val amaliaModule: Module = module {
    // Fails when first resolved if the registry holds nothing for the theme class.
    single<AmaliaThemeModule> {
        val registry: AmaliaModuleRegistry = get()
        (registry[AmaliaThemeModule::class] ?: error("No module registered for ${AmaliaThemeModule::class}")) as AmaliaThemeModule
    }
}

val themeModules: List<Module> = listOf(
    amaliaModule
)
