/*
 * Holds a one-entry set naming the Kotlin utility module class, which callers read through the
 * object's modules property.
 */
package generated.nl.garnolin.mcdpg.amalia.network.deps

import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

public object RequiredDependenciesGenerated {
  public val modules: Set<KClass<out AmaliaModule>>
    = setOf(
      AmaliaUtilKotlinModule::class
    )
}
