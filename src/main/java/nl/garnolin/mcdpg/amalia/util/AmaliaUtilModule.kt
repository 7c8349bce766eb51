package nl.garnolin.mcdpg.amalia.util

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import nl.garnolin.mcdpg.amalia.util.di.utilModules
import org.koin.core.module.Module

/**
 * The [AmaliaUtilModule] provides the Koin modules of the utilities.
 */
class AmaliaUtilModule : AmaliaModule<AmaliaUtilSettings> {

    /**
     * @param settingsBuilder Configuration which is applied to an [AmaliaUtilSettings.Builder]
     * to build the settings of the module.
     */
    constructor(settingsBuilder: AmaliaUtilSettings.Builder.() -> Unit) :
        super(AmaliaUtilSettings.Builder().apply(settingsBuilder).build())

    /**
     * The Koin modules come from getUtilModules alone; the settings are not passed to them.
     */
    override fun provideKoinModules(): List<Module> {
        return utilModules
    }

    /**
     * Empty, so this module declares no other Amalia module it depends on.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> {
        return emptySet()
    }

    /**
     * Neither installing nor registering needs any extra work here.
     */
    override fun install(context: Context) = Unit
    override fun onRegistered() = Unit
}
