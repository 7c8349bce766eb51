package nl.garnolin.mcdpg.amalia.bff.network.client

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.bff.network.client.deps.RequiredDependenciesGenerated
import nl.garnolin.mcdpg.amalia.bff.network.client.di.bffNetworkClient
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * Amalia Bff Network Client module's entry point to inject module components in the Sdk
 */
@SuppressWarnings("Utils")
public object AmaliaBffNetworkClientModule : AmaliaModule {
    /**
     * Hands the SDK this package's Koin definitions: the registry lookup, the JSON provider, the
     * converters and the HTTP client factory.
     */
    override fun provideKoinModules(): List<Module> = bffNetworkClient

    /**
     * Delegates entirely to RequiredDependenciesGenerated.modules; this object adds no
     * dependencies of its own.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules

    override fun install(context: Context) {
        // Module does not need to be installed
    }
}
