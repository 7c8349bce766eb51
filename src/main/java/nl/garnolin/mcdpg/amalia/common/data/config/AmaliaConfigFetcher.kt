/*
 * Loads the config in two stages. The store first reads its cached copy, then a coroutine on the
 * IO dispatcher requests a fresh config and saves it. Failures are reported to the monitor, and
 * the store notifies its listeners either way.
 */
package nl.garnolin.mcdpg.amalia.common.data.config

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaConfigApiException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaConfigNetworkException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class AmaliaConfigFetcher(
    ioDispatcher: CoroutineDispatcher,
    private val amaliaConfigStore: AmaliaConfigStore,
    private val api: AmaliaConfigApi,
    private val monitor: Monitor
) {

    private val io = CoroutineScope(ioDispatcher)

    fun fetch() {
        amaliaConfigStore.init()
        refresh()
    }

    fun refresh() {
        io.launch {

            when (val result = api.getConfig()) {
                is AmaliaResult.Success -> amaliaConfigStore.updateConfig(result.value)
                is AmaliaResult.Failure -> {
                    // A NetworkError from the API becomes a config network exception; any other
                    // failure becomes a config API exception.
                    val exception: AmaliaException = if (result.e is AmaliaNetworkException.NetworkError) {
                        AmaliaConfigNetworkException()
                    } else {
                        AmaliaConfigApiException()
                    }
                    monitor.sendException(exception)
                }
            }
            // This runs after success and failure alike, so listeners receive either the new
            // config or the cached or default one.
            amaliaConfigStore.notifyConfigSet()
        }
    }
}
