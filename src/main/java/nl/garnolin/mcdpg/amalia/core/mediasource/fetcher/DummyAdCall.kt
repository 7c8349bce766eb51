package nl.garnolin.mcdpg.amalia.core.mediasource.fetcher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.ads.AdFetcher
import nl.garnolin.mcdpg.amalia.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.model.Ad

/**
 * Fake ad call: signals the start of the ad tag fetch, waits briefly and
 * returns the forced ad tag url (or an empty one).
 */
internal class DummyAdCall(val stateMachine: StateMachine) {

    private val mainThread = CoroutineScope(Dispatchers.Main)

    suspend fun execute(): Ad.Url {
        // Launched, not awaited: the state callback runs on the main thread, possibly after this
        // returns.
        mainThread.launch {
            stateMachine.onStartFetchAdTag()
        }

        // Fixed 200 ms pause before the url is returned.
        delay(200)

        // Without a forced tag url, an empty url is returned.
        return Ad.Url(AdFetcher.forceAdTagUrl ?: "")
    }

    companion object
}
