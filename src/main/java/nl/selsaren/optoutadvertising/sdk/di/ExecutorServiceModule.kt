/*
 * Holds one process-wide pool of four threads, created on first access to the object.
 */
package nl.selsaren.optoutadvertising.sdk.di

import java.util.concurrent.Executor
import java.util.concurrent.Executors

object ExecutorServiceModule {

    val executor: Executor = Executors.newFixedThreadPool(4)
}
