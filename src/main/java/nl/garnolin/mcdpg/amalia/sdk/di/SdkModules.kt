/*
 * Declares lazily created Koin definitions for the SDK's shared objects, which callers load
 * through the sdkModules list. The registry, settings, module registry and cache come from the
 * singletons' getInstance calls, and the device ID provider is built from the cache plus a
 * generator.
 */
package nl.garnolin.mcdpg.amalia.sdk.di

import android.os.Looper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.sdk.cache.Cache
import nl.garnolin.mcdpg.amalia.sdk.deviceid.AmaliaDeviceIdGenerator
import nl.garnolin.mcdpg.amalia.sdk.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleRegistry
import org.koin.core.module.Module
import org.koin.dsl.module

private val looperModule: Module = module(createdAtStart = false) {
    single<Looper>(qualifier = AmaliaQualifiers.MAIN_LOOPER) { Looper.getMainLooper() }
}

private val dispatchersModule: Module = module(createdAtStart = false) {
    // Both dispatchers share the CoroutineDispatcher type, so their distinct qualifiers are what
    // keep the two definitions apart.
    single<CoroutineDispatcher>(qualifier = AmaliaQualifiers.MAIN_DISPATCHER) { Dispatchers.Main }
    single<CoroutineDispatcher>(qualifier = AmaliaQualifiers.IO_DISPATCHER) { Dispatchers.IO }
}

private val registryModule: Module = module(createdAtStart = false) {
    single<AmaliaSdkRegistry> { AmaliaSdkRegistry.getInstance() }
    // Settings and the module registry are read from the same registry instance that the
    // definition above returns.
    single<AmaliaSdkSettings> { AmaliaSdkRegistry.getInstance().settings }
    single<AmaliaModuleRegistry> { AmaliaSdkRegistry.getInstance().moduleRegistry }
}

private val cacheModule: Module = module(createdAtStart = false) {
    single<Cache> { Cache.getInstance() }
}

private val deviceModule: Module = module(createdAtStart = false) {
    // A factory yields a new generator per get, but the single provider below requests one only
    // once.
    factory<AmaliaDeviceIdGenerator> { AmaliaDeviceIdGenerator() }
    single<AmaliaDeviceIdProvider> {
        AmaliaDeviceIdProvider(
            get<Cache>(),
            get<AmaliaDeviceIdGenerator>(),
        )
    }
}

val sdkModules: List<Module> = listOf(
    looperModule,
    dispatchersModule,
    registryModule,
    cacheModule,
    deviceModule,
)
