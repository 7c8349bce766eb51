/*
 * Builds the Koin modules that AmaliaUtilKotlinModule returns. The module object is looked up in
 * AmaliaModuleRegistry, the task factories are wired, and the main and IO dispatchers are bound
 * under named qualifiers. The factories in miscModule ask for those qualifiers, so they depend on
 * dispatchersModule being loaded with them.
 */
package nl.garnolin.mcdpg.amalia.util.kotlin.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.kotlin.delaytask.AmaliaDelayedLoopableTask
import nl.garnolin.mcdpg.amalia.util.kotlin.delaytask.CancelableActionsQueue
import org.koin.dsl.module

internal val amaliaModule = module {

    single<AmaliaUtilKotlinModule> {
        // Koin singles are created lazily, so if the registry returns null, error is thrown at the
        // first request for the module rather than at startup.
        get<AmaliaModuleRegistry>().get(AmaliaUtilKotlinModule::class)
            ?: error("No module registered for ${AmaliaUtilKotlinModule::class}")
    }
}

internal val miscModule = module {
    // factory gives each request its own Factory instance; the dispatchers inside it are the
    // shared singles.
    factory {
        CancelableActionsQueue.Factory(
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher)
        )
    }
    factory {
        AmaliaDelayedLoopableTask.Factory(
            ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
        )
    }
}

internal val dispatchersModule = module {
    // The qualifiers keep the two CoroutineDispatcher bindings apart, so get can resolve each one
    // by name.
    single<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher) {
        Dispatchers.Main
    }
    single<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher) {
        Dispatchers.IO
    }
}

internal val utilKotlinModules = listOf(
    amaliaModule,
    miscModule,
    dispatchersModule
)
