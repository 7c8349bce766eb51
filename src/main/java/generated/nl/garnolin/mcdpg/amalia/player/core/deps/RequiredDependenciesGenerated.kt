package generated.nl.garnolin.mcdpg.amalia.player.core.deps

import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import kotlin.reflect.KClass

public object RequiredDependenciesGenerated {
  /**
   * AmaliaUtilKotlinModule, which network's set names, is not included here.
   */
  public val modules: Set<KClass<*>>
    = setOf(
      AmaliaAssetsModule::class,
      AmaliaNetworkModule::class
    )
}
