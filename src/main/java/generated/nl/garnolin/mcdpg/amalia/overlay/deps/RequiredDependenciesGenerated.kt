/*
 * Lists two module classes, common view and platform utilities, in a read-only set.
 */
package generated.nl.garnolin.mcdpg.amalia.overlay.deps

import nl.garnolin.mcdpg.amalia.common.view.AmaliaCommonViewModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

public object RequiredDependenciesGenerated {
  /**
   * Typed as KClass of out AmaliaModule, so only AmaliaModule subtypes compile as entries here.
   */
  public val modules: Set<KClass<out AmaliaModule>>
    = setOf(
      AmaliaCommonViewModule::class,
      AmaliaUtilPlatformModule::class
    )
}
