/*
 * Collects nine module classes, from assets and media data to tracking and both utility modules,
 * into one read-only set that readers get through the modules property.
 */
package generated.nl.garnolin.mcdpg.amalia.player.audio.deps

import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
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
   * setOf keeps the listed order when iterating, which here is alphabetical by simple name, and
   * folds any repeated entry into one, so adding a class twice changes nothing.
   */
  public val modules: Set<KClass<out AmaliaModule>>
    = setOf(
      AmaliaAssetsModule::class,
      AmaliaMediaDataModule::class,
      AmaliaMonitoringModule::class,
      AmaliaNetworkModule::class,
      AmaliaPersistenceModule::class,
      AmaliaPlayerCoreModule::class,
      AmaliaTrackingModule::class,
      AmaliaUtilKotlinModule::class,
      AmaliaUtilPlatformModule::class
    )
}
