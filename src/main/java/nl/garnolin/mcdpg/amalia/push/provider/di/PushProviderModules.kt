/*
 * Builds the Koin wiring that exposes the registered module's subscription provider for injection.
 */
package nl.garnolin.mcdpg.amalia.push.provider.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.push.provider.AmaliaPushProviderModule
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider

import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {

    // Looks the module up in the registry once and throws IllegalStateException if it was never
    // registered.
    single {
        val amaliaModuleRegistry: AmaliaModuleRegistry = get()
        val amaliaModule = amaliaModuleRegistry.get(AmaliaPushProviderModule::class)
        checkNotNull(amaliaModule) { "No module registered for ${AmaliaPushProviderModule::class}" }
    }

    // Each request reads the provider from that single instance, so every caller gets the same
    // provider.
    factory<MCDPGPushSubscriptionProvider> {
        val amaliaModule: AmaliaPushProviderModule = get()
        amaliaModule.pushSubscriptionProvider
    }
}

internal val pushProviderModules: List<Module> = listOf(amaliaModule)
