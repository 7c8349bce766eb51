/*
 * Plugs the persistence layer into the module system by handing over its Koin modules and its
 * generated dependency set; installing it needs no extra setup work.
 */
package nl.garnolin.mcdpg.amalia.persistence

import android.content.Context

import generated.nl.garnolin.mcdpg.amalia.persistence.deps.RequiredDependenciesGenerated

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.persistence.di.persistenceModules

object AmaliaPersistenceModule : AmaliaModule {
    override fun provideKoinModules(): List<org.koin.core.module.Module> = persistenceModules

    /**
     * The set is taken from the generated dependency class as it stands, so edits to dependencies
     * belong in that generated source.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules

    override fun install(context: Context) {
    }
}
