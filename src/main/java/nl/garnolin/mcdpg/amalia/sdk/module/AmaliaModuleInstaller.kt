package nl.garnolin.mcdpg.amalia.sdk.module

import android.content.Context
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInstallationException
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.koin.AmaliaKoinModuleQualifiers
import org.koin.core.module.Module
import org.koin.dsl.module
import kotlin.reflect.KClass

internal class AmaliaModuleInstaller(
    val moduleRegistry : AmaliaModuleRegistry
) {

    /**
     * Installs all [modules] and loads the associated Koin modules.
     *
     * This functions takes care of these things in this order:
     *   1. Determines all required dependencies for all [modules] and implicitly installs them if they're not configured.
     *      If a required dependency is missing and the required dependency can't be implicitly installed,
     *      an exception is thrown.
     *   2. Calls [AmaliaModule.install] on all modules that are not installed yet.
     *   3. Calls [AmaliaModule.provideKoinModules] and loads them, as well as a Koin module containing a definition for each installed Amalia module.
     *   4. Creates the eager instances in [amaliaKoin] via [Koin.createEagerInstances].
     *   5. Calls [AmaliaModule.onInstallationCompleted] on all installed Amalia modules.
     */
    fun install(
        context: Context,
        modules: List<AmaliaModule>,
        amaliaKoin: AmaliaKoinContext,
        extraKoinModules : List<Module>
    ) {
        // The returned list comes from the registry rather than from modules, so it also holds
        // implicitly installed dependencies and any module registered earlier; everything below
        // works on that list.
        val installedModules = installModules(context, modules)

        val koinModules = installedModules.flatMap { installedModule ->
            listOf(createAmaliaModuleKoinModule(installedModule)) + installedModule.provideKoinModules()
        }
        amaliaKoin.load(koinModules + extraKoinModules)

        // Runs only after every Koin module is loaded, so eager singletons can resolve definitions
        // from any installed module.
        amaliaKoin.requireKoin("Create eager instances").createEagerInstances()

        // Called last, once Koin is loaded and eager instances exist, so modules can resolve their
        // dependencies here.
        installedModules.forEach { installedModule ->
            installedModule.onInstallationCompleted()
        }
    }

    /**
     * Creates a [Module] that provides [module] as a singleton instance with the [AmaliaKoinModuleQualifiers.getQualifier] qualifier,
     * making it available to the Koin DI and injectable in dependencies.
     */
    fun createAmaliaModuleKoinModule(module: AmaliaModule) = module(createdAtStart = false) {
        // One definition per module class, returning the already installed instance rather than
        // creating one.
        single<AmaliaModule>(qualifier = AmaliaKoinModuleQualifiers.getQualifier(module::class)) { module }
    }

    /**
     * Installs the given [modules] and the modules required by these modules.
     */
    fun installModules(context: Context, modules: List<AmaliaModule>): List<AmaliaModule> {
        // Dependencies are handled before the module itself, so a module's install runs after
        // theirs.
        modules.forEach { module ->
            // Install implicit dependencies first
            module.requiredDependencies().forEach { dependency ->
                installDependency(context, dependency, modules)
            }
            installModule(context, module)
        }
        return moduleRegistry.getModules()
    }

    /**
     * Gets or instantiates a module of type [dependency] and installs if it's not installed yet.
     *
     * The [dependency] must either be the [KClass] of an `object` which is the actual instance, or a module with a no-args constructor, or a module configured by the developer in the [modules] list.
     * Otherwise, an exception is thrown.
     */
    fun installDependency(context: Context, dependency: KClass<out AmaliaModule>, modules: List<AmaliaModule>) {
        if (moduleRegistry.get(dependency) != null) return

        // An object declaration is reused as is; otherwise the configured module from the modules
        // list is used, and only then a fresh instance from the no-arg constructor.
        val installedModule = dependency.objectInstance
            ?: modules.find { it::class == dependency }
            ?: noArgConstructor(dependency)

        if (installedModule != null) {
            // Install implicit dependencies of the dependency
            installedModule.requiredDependencies().forEach { requiredDependency ->
                installDependency(context, requiredDependency, modules)
            }
            installModule(context, installedModule)
            return
        }

        throw AmaliaInstallationException("Missing module $dependency and could not install it implicitly, make sure to include this module in the `modules` argument of `AmaliaSdk.install`.")
    }

    /**
     * Calls [AmaliaModule.install] on [module] and registers it if it's not installed yet.
     */
    fun installModule(context: Context, module: AmaliaModule) {
        // Keyed on the class, so install runs at most once per module type.
        if (moduleRegistry.contains(module::class)) return
        module.install(context)
        // Registered only after install returns; if install throws, the module stays unregistered.
        moduleRegistry.registerReplace(module)
    }

    /**
     * Instantiates [clazz] via reflection using its constructor without any parameters.
     *
     * Returns null when there is no no-arg constructor.
     */
    fun noArgConstructor(clazz: KClass<out AmaliaModule>): AmaliaModule? {
        // Parameters with default values still count, so a constructor with only optional
        // parameters does not match and null is returned.
        val constructor = clazz.constructors.firstOrNull { it.parameters.isEmpty() } ?: return null
        return constructor.call()
    }
}
