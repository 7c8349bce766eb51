/*
 * Stores modules by name and calls each module's onRegistered right after it is stored.
 */
package nl.garnolin.mcdpg.amalia.sdk.module

public class AmaliaModuleRegistry {
    private val modules: MutableMap<AmaliaModuleName, AmaliaModule<*>> = mutableMapOf()

    public var hasInstalledContainingRn: Boolean = false

    public fun register(module: AmaliaModule<*>) {
        // Names come from the class's simple name, so a second instance of one class replaces the
        // first.
        modules[module.name] = module
        module.onRegistered()
    }

    public operator fun contains(moduleName: AmaliaModuleName): Boolean {
        return modules.containsKey(moduleName)
    }

    public operator fun get(moduleName: AmaliaModuleName): AmaliaModule<*>? {
        return modules[moduleName]
    }
}
