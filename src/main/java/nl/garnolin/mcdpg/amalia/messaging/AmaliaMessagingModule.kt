/*
 * Wraps a messaging handler as a pluggable module that hands Koin the messaging definitions,
 * declares its required modules from a generated set and does no setup when installed.
 */
package nl.garnolin.mcdpg.amalia.messaging

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.messaging.deps.RequiredDependenciesGenerated
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.messaging.di.messagingModules
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * This handler is what the messaging Koin definitions later serve as MCDPGPlatformMessageHandler,
 * read back from the registered instance.
 */
public class AmaliaMessagingModule(public val messageHandler: MCDPGPlatformMessageHandler) : AmaliaModule {
    override fun provideKoinModules(): List<Module> = messagingModules
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules

    override fun install(context: Context) {
        // nothing to install
    }
}
