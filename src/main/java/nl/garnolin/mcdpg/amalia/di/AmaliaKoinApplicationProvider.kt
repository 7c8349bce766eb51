package nl.garnolin.mcdpg.amalia.di

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInstallationException

import org.koin.core.KoinApplication

/**
 * Keeps a few methods available if you want to access the KoinApplication directly without using the DI of Amalia.
 * That might be useful if necessary.
 */
object AmaliaKoinApplicationProvider {

    /**
     * Returns the [KoinApplication] instance.
     * This method will return null if the DI has not been initialized.
     */
    @Suppress("unused") // this is for public use
    fun get(): KoinApplication? = AmaliaKoinContext.getInstance().koinApplication

    /**
     * Returns the [KoinApplication] instance.
     * This method will throw an exception if the DI has not been initialized.
     */
    @Suppress("unused") // this is for public use
    fun require() = AmaliaKoinContext.getInstance().koinApplication
        ?: throw AmaliaInstallationException("AmaliaKoinContext is not started")
}
