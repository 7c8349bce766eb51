/*
 * Exposes a fixed set of module class references, for network and platform utilities, as a single
 * read-only property on a stateless object.
 */
package generated.nl.garnolin.mcdpg.amalia.monitoring.deps

import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

public object RequiredDependenciesGenerated {
  public val modules: Set<KClass<out AmaliaModule>>
    = setOf(
      AmaliaNetworkModule::class,
      AmaliaUtilPlatformModule::class
    )
}
