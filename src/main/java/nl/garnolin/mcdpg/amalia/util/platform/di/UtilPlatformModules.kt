/*
 * Defines the Koin modules for the platform utilities and collects them into one list.
 * amaliaModule looks up the AmaliaUtilPlatformModule instance in the module registry. miscModule
 * wires up helpers, most of them as factories that build a new instance for each injection.
 * systemModule exposes process-wide Android objects under qualifiers from
 * AmaliaKoinQualifierUtilPlatform. Context, AmaliaModuleRegistry and the IO dispatcher must be
 * bound by other modules.
 */
package nl.garnolin.mcdpg.amalia.util.platform.di

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import nl.garnolin.mcdpg.amalia.util.platform.actionconfirmation.AmaliaActionConfirmationDispatcher
import nl.garnolin.mcdpg.amalia.util.platform.device.AmaliaAndroidDeviceSecureIdProvider
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.BrowserIntentRouter
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.ShareIntentRouter
import nl.garnolin.mcdpg.amalia.util.platform.logging.data.AmaliaDefaultLogDataProvider
import nl.garnolin.mcdpg.amalia.util.platform.logging.data.PlatformLogDataProvider
import nl.garnolin.mcdpg.amalia.util.platform.systemui.SystemUiVisibilityManager
import org.koin.core.module.Module
import org.koin.dsl.module

public val amaliaModule: Module = module {

    single<AmaliaUtilPlatformModule> {
        val moduleRegistry = get<AmaliaModuleRegistry>()
        // Throws IllegalStateException on resolution if nothing was registered for this class.
        moduleRegistry[AmaliaUtilPlatformModule::class] ?: error("No module registered for ${AmaliaUtilPlatformModule::class}")
    }
}

public val miscModule: Module = module {

    factory<AmaliaAndroidDeviceSecureIdProvider> {
        AmaliaAndroidDeviceSecureIdProvider(context = get())
    }

    // Kept as a single so the cached tablet flag in HardwareInfo is computed only once and shared.
    single<HardwareInfo> {
        HardwareInfo(context = get())
    }

    factory<SystemUiVisibilityManager> {
        SystemUiVisibilityManager()
    }

    factory<AmaliaActionConfirmationDispatcher> {
        AmaliaActionConfirmationDispatcher(
            applicationContext = get(),
            ioDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
        )
    }

    factory<ShareIntentRouter> {
        ShareIntentRouter()
    }

    factory<BrowserIntentRouter> {
        BrowserIntentRouter()
    }

    factory<PlatformLogDataProvider> {
        PlatformLogDataProvider(context = get())
    }

    factory<AmaliaDefaultLogDataProvider> {
        AmaliaDefaultLogDataProvider(platformLogDataProvider = get())
    }
}

public val systemModule: Module = module {

    // ProcessLifecycleOwner follows the whole app process rather than a single activity, so one
    // shared instance is enough.
    single<LifecycleOwner>(qualifier = AmaliaKoinQualifierUtilPlatform.appProcessLifecyleOwner) {
        ProcessLifecycleOwner.get()
    }

    // The qualifier lets consumers ask specifically for the main thread's Looper.
    single<Looper>(qualifier = AmaliaKoinQualifierUtilPlatform.mainLooper) {
        Looper.getMainLooper()
    }
}

/**
 * Groups the three modules so that callers can load all of them together.
 */
public val utilPlatformModules: List<Module> = listOf(
    amaliaModule,
    miscModule,
    systemModule,
)
