/*
 * Exposes a fixed, read-only set of three AmaliaModule subclasses as class references through a
 * single object.
 */
package generated.nl.garnolin.mcdpg.amalia.media.data.deps

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule

public object RequiredDependenciesGenerated {

  /**
   * Holds three entries; iteration follows this listed order.
   */
  public val modules: Set<KClass<out AmaliaModule>> = setOf(
      AmaliaPersistenceModule::class,
      AmaliaUtilKotlinModule::class,
      AmaliaUtilPlatformModule::class
  )
}
