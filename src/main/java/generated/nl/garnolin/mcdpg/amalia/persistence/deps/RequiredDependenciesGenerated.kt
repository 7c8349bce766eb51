package generated.nl.garnolin.mcdpg.amalia.persistence.deps

import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import kotlin.reflect.KClass

public object RequiredDependenciesGenerated {
  /**
   * Because this is a set, a repeated entry would collapse into one without error.
   */
  public val modules: Set<KClass<*>>
    = setOf(
      AmaliaUtilPlatformModule::class
    )
}
