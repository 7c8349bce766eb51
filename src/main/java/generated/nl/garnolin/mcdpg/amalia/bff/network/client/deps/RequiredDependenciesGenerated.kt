/*
 * Lists, as one read-only set, the two AmaliaModule classes this package requires: the network
 * module and the Kotlin utility module.
 */
package generated.nl.garnolin.mcdpg.amalia.bff.network.client.deps

import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

public object RequiredDependenciesGenerated {
    public val modules: Set<KClass<out AmaliaModule>> = setOf(
        AmaliaNetworkModule::class,
        AmaliaUtilKotlinModule::class
    )
}
