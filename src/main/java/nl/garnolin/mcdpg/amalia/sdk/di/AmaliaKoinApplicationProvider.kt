/*
 * Reads the Koin application from the shared AmaliaKoinContext; require throws
 * AmaliaIllegalStateException until that context's start has run.
 */
package nl.garnolin.mcdpg.amalia.sdk.di

import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException
import org.koin.core.KoinApplication

@Suppress("Deprecation")
object AmaliaKoinApplicationProvider {
    fun get(): KoinApplication? = AmaliaKoinContext.getInstance().koinApplication

    fun require(): KoinApplication {
        return get() ?: throw AmaliaIllegalStateException("AmaliaKoinContext is not started")
    }
}
