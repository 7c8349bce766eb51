package generated.nl.garnolin.mcdpg.amalia.assets.deps

import kotlin.collections.emptySet
import kotlin.reflect.KClass

// Generated file. Do not edit.
object RequiredDependenciesGenerated {
    val modules: Set<KClass<*>> = emptySet()
}
