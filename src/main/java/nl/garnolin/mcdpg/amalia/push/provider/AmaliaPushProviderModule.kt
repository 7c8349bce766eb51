/*
 * Plugs a caller-supplied push subscription provider into the module system. It reports its
 * required modules from a generated list and hands out Koin modules that expose that provider.
 * Installing it does no work.
 */
package nl.garnolin.mcdpg.amalia.push.provider

import android.content.Context

import generated.nl.garnolin.mcdpg.amalia.push.provider.deps.RequiredDependenciesGenerated

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.push.provider.di.pushProviderModules
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider

import org.koin.core.module.Module

/**
 * Only code inside this module can construct it.
 */
public class AmaliaPushProviderModule internal constructor(
    internal val pushSubscriptionProvider: MCDPGPushSubscriptionProvider,
) : AmaliaModule {

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        return RequiredDependenciesGenerated.modules
    }

    override fun install(context: Context) {
        // nothing to install
    }

    override fun provideKoinModules(): List<Module> {
        return pushProviderModules
    }

}
