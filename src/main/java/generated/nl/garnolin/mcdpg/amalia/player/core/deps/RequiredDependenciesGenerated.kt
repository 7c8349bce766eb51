/*
 * Names the assets and network module classes in a two-entry read-only set, the shortest list
 * among the player packages.
 */
package generated.nl.garnolin.mcdpg.amalia.player.core.deps

import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import kotlin.reflect.KClass

public object RequiredDependenciesGenerated {
  public val modules: Set<KClass<out AmaliaModule>>
    = setOf(
      AmaliaAssetsModule::class,
      AmaliaNetworkModule::class
    )
}
