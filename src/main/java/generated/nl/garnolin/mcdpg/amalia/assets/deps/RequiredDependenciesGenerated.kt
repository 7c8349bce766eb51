package generated.nl.garnolin.mcdpg.amalia.assets.deps

import kotlin.collections.emptySet
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

// Generated file. Do not edit.
object RequiredDependenciesGenerated {
    val modules: Set<KClass<out AmaliaModule>> = emptySet()
}
