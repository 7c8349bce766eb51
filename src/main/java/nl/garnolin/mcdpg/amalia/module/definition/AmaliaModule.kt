/*
 * Describes a pluggable module that names the modules it depends on, supplies Koin modules and
 * installs itself with an Android Context.
 */
package nl.garnolin.mcdpg.amalia.module.definition

import android.content.Context
import org.koin.core.module.Module
import kotlin.reflect.KClass

interface AmaliaModule {

    fun requiredDependencies(): Set<KClass<out AmaliaModule>>

    fun provideKoinModules(): List<Module>

    fun install(context: Context)

    fun onInstallationCompleted() {}
}
