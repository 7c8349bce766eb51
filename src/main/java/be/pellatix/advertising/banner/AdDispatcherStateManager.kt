/*
 * Tracks dispatched ads and waits for an AdStrategy to decide the outcome. Each ad's listener flow
 * is collected in the given scope and merged into dispatchedAdResponses. waitForAd combines that
 * state with the strategy's timeout flag until the strategy reports completion, and then stops all
 * collection.
 */
package be.pellatix.advertising.banner

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AdDispatcherStateManager(
    private val scope: CoroutineScope,
    private val strategy: AdStrategy
) {
    val dispatchedAdResponses = MutableStateFlow(DispatchedAdResponses())
    private val dispatchedAdObservers = mutableMapOf<DispatchedAd, Job>()

    fun addDispatchedAd(
        provider: AdDispatcher.AdProvider,
        view: View?,
        listener: AdDispatcherResponseListener
    ) {
        observeDispatchedAd(DispatchedAd(provider, view, listener))
    }

    private fun observeDispatchedAd(ad: DispatchedAd) = with(scope) {
        // An ad equal to one already observed is ignored, so registering it again does not start a
        // second collector.
        if (dispatchedAdObservers.containsKey(ad)) return@with

        val job = launch {
            ad.listener.response.collect { responses ->
                dispatchedAdResponses.update { current ->
                    current.copy(current.responses + (ad to responses))
                }
            }
        }

        dispatchedAdObservers[ad] = job
    }

    fun cancelDispatchedAdObservers() {
        dispatchedAdObservers.values.forEach(Job::cancel)
        dispatchedAdObservers.clear()
    }

    suspend fun waitForAd(): AdStrategyResult = coroutineScope {
        strategy.startTimeoutTimer()

        val result = combine(
            strategy.timerFinished,
            dispatchedAdResponses
        ) { timeout, responses ->
            strategy.process(responses, timeout)
        }.first { it.isStrategyComplete() }

        // Once the map is cleared, later responses no longer change the state, and the same ad can
        // be observed again.
        cancelDispatchedAdObservers()
        strategy.cancelTimeoutTimer()
        result
    }

    companion object Factory {
        fun create(scope: CoroutineScope, strategy: AdStrategy) =
            AdDispatcherStateManager(scope, strategy)
    }
}
