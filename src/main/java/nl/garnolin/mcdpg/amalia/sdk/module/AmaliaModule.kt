package nl.garnolin.mcdpg.amalia.sdk.module

import android.content.Context
import kotlin.reflect.KClass
import org.koin.core.module.Module

/**
 * The name is taken from the concrete subclass's simple name, so two instances of one class share
 * a name. AmaliaModuleRegistry keys modules by that name, so registering the second instance
 * replaces the first.
 */
public abstract class AmaliaModule<PropsType : AmaliaModuleSettings>(public val settings: PropsType) {
    /**
     * The name of the module.
     *
     * Note:
     * The name of a module must be unique for every module
     */
    public val name: AmaliaModuleName = AmaliaModuleName(javaClass.simpleName)

    /**
     * A set with dependencies that this module needs to operate.
     */
    public abstract fun requiredDependencies(): Set<KClass<*>>

    /**
     * Trigger a one-time setup of this module.
     */
    public abstract fun install(context: Context)

    /**
     * Open function that will get triggered after the installation of this module has been complete.
     * This function can be used to trigger side effects.
     */
    public open fun onInstallationCompleted() {
    }

    /**
     * Trigger an event post-registration. This can be used to request other modules to register features on your
     * module, or perform validation
     */
    public abstract fun onRegistered()

    /**
     * Optional function for providing the [Module]s of Koin.
     * By default, this will be an empty list with no [Module]s in it.
     */
    public open fun provideKoinModules(): List<Module> = emptyList()
}
