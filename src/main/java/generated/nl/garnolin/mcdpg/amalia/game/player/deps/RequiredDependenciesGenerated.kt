/*
 * Holds a fixed set of nine AmaliaModule subclasses, referenced by class, in one singleton object
 * that readers query through its modules property.
 */
package generated.nl.garnolin.mcdpg.amalia.game.player.deps

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.common.view.AmaliaCommonViewModule
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.player.core.AmaliaPlayerCoreModule
import nl.garnolin.mcdpg.amalia.player.video.AmaliaPlayerVideoModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule

/**
 * Built lazily on first access; every caller sees the same set.
 */
public object RequiredDependenciesGenerated {

  /**
   * Each ::class yields a KClass without constructing the module, so reading this set runs no
   * module code. The out projection lets any AmaliaModule subtype be listed. Iteration follows the
   * written order.
   */
  public val modules: Set<KClass<out AmaliaModule>> = setOf(
      AmaliaAssetsModule::class,
      AmaliaCommonComposeModule::class,
      AmaliaCommonViewModule::class,
      AmaliaMonitoringModule::class,
      AmaliaNetworkModule::class,
      AmaliaPlayerCoreModule::class,
      AmaliaPlayerVideoModule::class,
      AmaliaUtilKotlinModule::class,
      AmaliaUtilPlatformModule::class
  )
}
