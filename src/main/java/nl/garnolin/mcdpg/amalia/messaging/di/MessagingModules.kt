/*
 * Builds Koin singletons for the registered messaging module and its handler, both resolved from
 * one registry entry.
 */
package nl.garnolin.mcdpg.amalia.messaging.di

import nl.garnolin.mcdpg.amalia.messaging.AmaliaMessagingModule
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    single<AmaliaMessagingModule> {
        // Fails with IllegalStateException when no module of this class is registered, so
        // registration must happen before first resolution; the cast then narrows the registry
        // result.
        val module = get<AmaliaModuleRegistry>().get(AmaliaMessagingModule::class)
        checkNotNull(module) { "No module registered for ${AmaliaMessagingModule::class}" } as AmaliaMessagingModule
    }
    // Reads the handler from the module singleton, so both share one instance.
    single<MCDPGPlatformMessageHandler> { get<AmaliaMessagingModule>().messageHandler }
}

internal val messagingModules = listOf(amaliaModule)
