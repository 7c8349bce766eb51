package generated.nl.garnolin.mcdpg.amalia.bff.network.client.deps

import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import kotlin.reflect.KClass

/**
 * Holds KClass references only, so no module object is created or initialised here.
 */
public object RequiredDependenciesGenerated {
    public val modules: Set<KClass<*>> = setOf(
        AmaliaNetworkModule::class,
        AmaliaUtilKotlinModule::class
    )
}
