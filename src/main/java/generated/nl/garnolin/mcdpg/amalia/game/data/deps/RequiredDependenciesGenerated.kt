/*
 * Exposes a fixed, read-only set of four AmaliaModule subclasses as class references held by one
 * singleton object, so readers get the list without creating any module.
 */
package generated.nl.garnolin.mcdpg.amalia.game.data.deps

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.common.data.AmaliaCommonDataModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule

public object RequiredDependenciesGenerated {

  /**
   * setOf keeps this listed order on iteration and drops any duplicate class.
   */
  public val modules: Set<KClass<out AmaliaModule>> = setOf(
      AmaliaCommonDataModule::class,
      AmaliaNetworkModule::class,
      AmaliaUtilKotlinModule::class,
      AmaliaUtilPlatformModule::class
  )
}
