/*
 * Registers Koin definitions for utility helpers and exposes them as a list for loading into Koin;
 * the Android context and the qualified dispatchers are resolved from the same container via
 * get().
 */
package nl.garnolin.mcdpg.amalia.util.di

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaQualifiers
import nl.garnolin.mcdpg.amalia.util.delay.CancelableActionsQueue
import nl.garnolin.mcdpg.amalia.util.platform.device.AmaliaAndroidDeviceSecureIdProvider
import nl.garnolin.mcdpg.amalia.util.device.HardwareInfo
import nl.garnolin.mcdpg.amalia.util.intent.BrowserIntentRouter
import nl.garnolin.mcdpg.amalia.util.intent.ShareIntentRouter
import org.koin.dsl.module

/**
 * createdAtStart = false leaves every definition lazy, so each one is built on first request.
 */
private val utilModule = module(createdAtStart = false) {

    // Process-wide lifecycle owner, registered as a singleton under its own qualifier.
    single<LifecycleOwner>(AmaliaQualifiers.APP_PROCESS_LIFECYCLE_OWNER) { ProcessLifecycleOwner.get() }

    factory { AmaliaAndroidDeviceSecureIdProvider(context = get()) }

    // One HardwareInfo is shared for the process, unlike the factories, which build a new instance
    // per injection.
    single { HardwareInfo(context = get()) }

    factory {
        CancelableActionsQueue.Factory(
            mainDispatcher = get(AmaliaQualifiers.MAIN_DISPATCHER),
            ioDispatcher = get(AmaliaQualifiers.IO_DISPATCHER)
        )
    }

    factory { ShareIntentRouter() }
    factory { BrowserIntentRouter() }
}

val utilModules = listOf(utilModule)
