/*
 * Declares the Koin definitions for monitoring. The monitoring module instance is looked up in the
 * module registry, Crashlytics support is built from a key registry plus that instance, and
 * Monitor resolves to LogMonitor.
 */
package nl.garnolin.mcdpg.amalia.monitoring.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlyticsCustomKeyRegistry
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.monitoring.impl.LogMonitor
import org.koin.core.module.Module
import org.koin.dsl.module

internal val amaliaModule: Module = module {
    single<AmaliaMonitoringModule> {
        // Throws an IllegalStateException when first resolved if the registry holds no
        // AmaliaMonitoringModule, instead of yielding null.
        get<AmaliaModuleRegistry>()
            .get(AmaliaMonitoringModule::class) ?: error(
                "No module registered for ${AmaliaMonitoringModule::class}",
            )
    }
}

internal val crashlyticsModule: Module = module {
    single {
        AmaliaCrashlyticsCustomKeyRegistry()
    }
    single {
        AmaliaCrashlytics(
            registry = get(),
            module = get(),
        )
    }
}

internal val monitorModule: Module = module {
    // Factory gives a new LogMonitor on each injection.
    factory<Monitor> {
        LogMonitor()
    }
}

internal val monitoringModules = listOf(amaliaModule, crashlyticsModule, monitorModule)
