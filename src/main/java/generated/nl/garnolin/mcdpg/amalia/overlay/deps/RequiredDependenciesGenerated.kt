package generated.nl.garnolin.mcdpg.amalia.overlay.deps

import nl.garnolin.mcdpg.amalia.common.view.AmaliaCommonViewModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import kotlin.reflect.KClass

public object RequiredDependenciesGenerated {
  /**
   * setOf returns a read-only set that iterates in this alphabetical order.
   */
  public val modules: Set<KClass<*>>
    = setOf(
      AmaliaCommonViewModule::class,
      AmaliaUtilPlatformModule::class
    )
}
