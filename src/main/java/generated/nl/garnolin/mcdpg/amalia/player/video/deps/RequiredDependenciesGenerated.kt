/*
 * Lists six module classes in a read-only set reached through the modules property: network,
 * persistence, player core, tracking and both utility modules.
 */
package generated.nl.garnolin.mcdpg.amalia.player.video.deps

import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import nl.garnolin.mcdpg.amalia.player.core.AmaliaPlayerCoreModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import kotlin.reflect.KClass

public object RequiredDependenciesGenerated {
  /**
   * The value is built once, when the object is first used, and the same set instance is returned
   * on every later read.
   */
  public val modules: Set<KClass<out AmaliaModule>>
    = setOf(
      AmaliaNetworkModule::class,
      AmaliaPersistenceModule::class,
      AmaliaPlayerCoreModule::class,
      AmaliaTrackingModule::class,
      AmaliaUtilKotlinModule::class,
      AmaliaUtilPlatformModule::class
    )
}
