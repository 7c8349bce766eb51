/*
 * Exposes a fixed, read-only set of four AmaliaModule subclasses as class references from one
 * singleton object.
 */
package generated.nl.garnolin.mcdpg.amalia.media.favourites.deps

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule

public object RequiredDependenciesGenerated {

  /**
   * setOf keeps insertion order and removes duplicates, so the set's size is four here.
   */
  public val modules: Set<KClass<out AmaliaModule>> = setOf(
      AmaliaNetworkModule::class,
      AmaliaPersistenceModule::class,
      AmaliaUtilKotlinModule::class,
      AmaliaUtilPlatformModule::class
  )
}
