/*
 * Exposes an empty, read-only set of AmaliaModule classes; iterating it yields nothing.
 */
package generated.nl.garnolin.mcdpg.amalia.messaging.deps

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

public object RequiredDependenciesGenerated {

  public val modules: Set<KClass<out AmaliaModule>> = emptySet()
}
