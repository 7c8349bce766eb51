/*
 * Keeps at most one AmaliaModule per concrete class, and a later registration of the same class
 * replaces the earlier one.
 */
package nl.garnolin.mcdpg.amalia.module

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import kotlin.reflect.KClass

class AmaliaModuleRegistry {
    @JvmField
    val modules: MutableMap<KClass<*>, AmaliaModule> = mutableMapOf()

    fun registerReplace(module: AmaliaModule) {
        modules[module::class] = module
    }

    fun getModules() = modules.values.toList()

    fun contains(clazz: KClass<*>): Boolean = get(clazz) != null

    /**
     * Keys are each module's own runtime class, so only an exact class finds a module; an
     * interface or superclass returns null.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun <T : Any> get(clazz: KClass<T>): T? = modules[clazz] as T?
}
