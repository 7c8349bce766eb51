/*
 * Holds an empty module set, typed explicitly because emptySet infers nothing.
 */
package generated.nl.garnolin.mcdpg.amalia.util.kotlin.deps

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

object RequiredDependenciesGenerated {

	val modules = emptySet<KClass<out AmaliaModule>>()

}
