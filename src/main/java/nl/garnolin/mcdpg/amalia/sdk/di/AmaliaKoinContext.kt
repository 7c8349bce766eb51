/*
 * Owns the SDK's private Koin application as a process-wide singleton, apart from any global Koin.
 * start must be called once with a Context, and then load adds modules. Calling start twice, or
 * load before start, throws AmaliaIllegalStateException.
 */
package nl.garnolin.mcdpg.amalia.sdk.di

import android.content.Context
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.koinApplication

class AmaliaKoinContext private constructor() {
    var koinApplication: KoinApplication? = null
        private set

    fun start(context: Context) {
        // This class has no stop, so a second start throws instead of replacing the application.
        if (koinApplication != null) {
            throw AmaliaIllegalStateException("AmaliaKoinWrapper has already been started")
        }
        koinApplication = koinApplication {
            // The application context is kept rather than the caller's, so an Activity passed in
            // is not held for the life of the process.
            androidContext(context.applicationContext)
        }
    }

    fun load(modules: List<Module>) {
        val koinApplication = koinApplication ?: throw AmaliaIllegalStateException(
            "Can't load koin modules before AmaliaKoinContext has been started"
        )
        koinApplication.koin.loadModules(modules)
    }

    companion object {
        @Volatile
        private var INSTANCE: AmaliaKoinContext? = null

        /** The same context as getInstance(), as the older callers read it. */
        @get:JvmName("instance")
        val instance: AmaliaKoinContext
            get() = getInstance()

        /** Resolves T from the started context; throws before start. */
        inline fun <reified T : Any> get(): T = AmaliaKoinApplicationProvider.require().koin.get()

        fun getInstance(): AmaliaKoinContext {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: AmaliaKoinContext().also { INSTANCE = it }
            }
        }
    }
}
