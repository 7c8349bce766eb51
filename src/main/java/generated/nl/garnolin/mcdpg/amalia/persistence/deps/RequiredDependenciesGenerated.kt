/*
 * Holds a single-entry read-only set with the platform utility module class, shared by every
 * reader of this object.
 */
package generated.nl.garnolin.mcdpg.amalia.persistence.deps

import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

public object RequiredDependenciesGenerated {
  public val modules: Set<KClass<out AmaliaModule>>
    = setOf(
      AmaliaUtilPlatformModule::class
    )
}
