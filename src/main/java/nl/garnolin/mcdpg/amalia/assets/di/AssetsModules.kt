/*
 * Declares the Koin definitions of the assets module and gathers them into assetsModules, which
 * AmaliaAssetsModule hands out. Resolving the module instance needs an AmaliaModuleRegistry in the
 * graph. The font repository is one shared instance; resources, string providers and helpers are
 * factories, built anew on each request.
 */
package nl.garnolin.mcdpg.amalia.assets.di

import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.assets.AmaliaContentDescriptionFormatter
import nl.garnolin.mcdpg.amalia.assets.AmaliaFontRepository
import nl.garnolin.mcdpg.amalia.assets.AmaliaResourceProvider
import nl.garnolin.mcdpg.amalia.assets.AmaliaResources
import nl.garnolin.mcdpg.amalia.assets.strings.AmaliaStringProviderFactory
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module providing the registered [AmaliaAssetsModule].
 */
private val amaliaModule: Module = module {
    single {
        // Looks up the module by its class; resolving it throws if nothing was registered under
        // that class.
        val module = get<AmaliaModuleRegistry>().get(AmaliaAssetsModule::class)
            ?: error("No module registered for ${AmaliaAssetsModule::class}")

        module.let {
            // The cast makes Koin bind the value as AmaliaAssetsModule; a different object under
            // that key throws here.
            it as AmaliaAssetsModule
        }
    }
}

/**
 * Koin module of [AmaliaResources], [AmaliaFontRepository].
 */
private val assetModule: Module = module {
    factory { AmaliaResources(get()) }
    // There is one instance for the graph, so it keeps the AmaliaResources it was first built
    // with.
    single { AmaliaFontRepository(get()) }
}

/**
 * Koin module of [StringProvider].
 */
private val stringProviderModule: Module = module {
    factory { AmaliaStringProviderFactory() }
    // Each request builds a new provider from settings resolved from Koin.
    factory<StringProvider> { get<AmaliaStringProviderFactory>().createFromSettings(get()) }
}

/**
 * Koin module of [AmaliaResourceProvider], [AmaliaContentDescriptionFormatter].
 */
private val helperModule = module {
    factory { AmaliaResourceProvider(get()) }
    factory { AmaliaContentDescriptionFormatter(get()) }
}

/**
 * All Koin modules of the assets module.
 */
public val assetsModules: List<Module> = listOf(
    amaliaModule,
    assetModule,
    stringProviderModule,
    helperModule
)
