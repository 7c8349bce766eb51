/*
 * Holds Amalia's own Koin application, shared through one lazily created instance per process.
 * start must run once before requireKoin or load; it builds the application with the Android
 * context and the given logger, and modules are added to it later through load.
 */
package nl.garnolin.mcdpg.amalia.di

import android.content.Context

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInstallationException

import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.logger.Logger
import org.koin.core.module.Module
import org.koin.dsl.koinApplication

/**
 * Amalia's own Koin context. Gives more control over the creation of the Application and makes it possible
 * that we load our own modules after the original start of the Koin application.
 */
internal class AmaliaKoinContext {

    var koinApplication: KoinApplication? = null
        private set

    fun start(context: Context, logger: Logger) {
        // A second start throws instead of replacing the application that already exists.
        if (koinApplication != null) throw AmaliaInstallationException("AmaliaKoinWrapper has already been started")

        koinApplication = koinApplication {
            // The application context is stored rather than the passed one, so the long-lived Koin
            // application does not hold on to an Activity or similar short-lived context.
            androidContext(context.applicationContext)
            logger(logger)
        }
    }

    /**
     * purpose is only placed in the exception message, to say which call was made too early.
     */
    fun requireKoin(purpose: String): Koin = koinApplication?.koin ?: throw AmaliaInstallationException(
        "AmaliaKoinContext has not been started. It must be started before: $purpose"
    )

    fun load(modules: List<Module>) {
        requireKoin("Load modules").loadModules(modules)
    }

    companion object {
        @get:JvmName("instance")
        val instance: AmaliaKoinContext
            get() = getInstance()

        @Volatile
        private var sharedInstance: AmaliaKoinContext? = null

        fun getInstance(): AmaliaKoinContext {
            // Fast path without locking; @Volatile makes an instance set by another thread visible
            // here.
            sharedInstance?.also { return it }

            synchronized(this) {
                // The second check inside the lock means that when two threads race past the fast
                // path, only the first creates the instance and the other returns it.
                return sharedInstance ?: AmaliaKoinContext().also { sharedInstance = it }
            }
        }
    }
}
