/*
 * Fetches a game ad tag for a GameAdMediaSource and reports progress as a cold Flow. execute
 * builds a request body from the source, the consent string and ad tag properties, then calls the
 * repository, with the flow's upstream running on the IO dispatcher. Each state change is written
 * into the source's AdResponse and the source is emitted again: Fetching first, then either Ready
 * or an Error. The state machine is notified on the main dispatcher before the request and again
 * with the raw result.
 */
package nl.garnolin.mcdpg.amalia.core.mediasource.fetcher

import be.pellatix.consentstringprovider.ConsentStringProvider

import com.pellatix.trackerproperties.MCDPGAdTagProperties

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import nl.garnolin.mcdpg.amalia.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.model.AdResponse
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.ResultWrapper

internal class TargetGameAdCall(
    private val stateMachine: StateMachine,
    private val amaliaRepository: AmaliaRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) : AdCall<GameAdMediaSource> {
    // A new scope on the main dispatcher for every access
    private val main get() = CoroutineScope(mainDispatcher)

    /**
     * Builds the request map. Optional source fields are added only when non-null, so a missing
     * value leaves its key out rather than sending null.
     */
    private fun createRequestBody(src: GameAdMediaSource): HashMap<String, Any> {
        val key = stateMachine.playerManager.key
        val params = hashMapOf<String, Any>(
            "target" to "android",
            "playerPlaybackMode" to "fun"
        )
        src.url?.let { params["url"] = it }
        src.descriptionUrl?.let { params["descriptionUrl"] = it }
        src.game?.let { params["game"] = it.toMap() }
        src.adType?.let { params["adType"] = it }
        src.origin?.let { params["origin"] = it }
        // Get IAB consent string data
        ConsentStringProvider.iabConsentStringSource?.invoke()?.let {
            params["tcfString"] = it
        }

        // Added last, so any property keyed the same as an earlier entry overwrites it.
        params.putAll(MCDPGAdTagProperties.getProperties(key))
        return params
    }

    override fun execute(src: GameAdMediaSource): Flow<GameAdMediaSource> = flow {
        // Launched without waiting in a fresh main scope, so this callback may run before or after
        // the first emission below.
        main.launch {
            stateMachine.onStartFetchAdTag()
        }
        // Calls the private helper below rather than the collector's own emit, so the state is
        // stored on the source before it is sent.
        var gameAdMediaSource = emit(src, NetworkState.Fetching)
        val body = createRequestBody(src = src)

        val response = amaliaRepository.getGameAdTag(body)
        when (response) {
            is ResultWrapper.Success -> {
                val targetAd = response.value.body()
                // A successful call still counts as an error when the body is null or its url is
                // empty, with networkError false.
                if (targetAd != null && targetAd.url.isNotEmpty()) {
                    gameAdMediaSource = emit(gameAdMediaSource, NetworkState.Ready) { adRes ->
                        adRes.result = targetAd
                    }
                } else {
                    gameAdMediaSource = emit(
                        gameAdMediaSource,
                        NetworkState.Error(
                            "TargetAd Url is empty -  Request: ${src.uniqueIdentifier}",
                            networkError = false
                        )
                    )
                }
            }
            is ResultWrapper.GenericError -> {
                gameAdMediaSource = emit(
                    gameAdMediaSource,
                    NetworkState.Error(
                        "TargetAd Backend Error - Request: ${src.uniqueIdentifier} ErrorCode: ${response.code}",
                        response.code,
                        false
                    )
                )
            }
            is ResultWrapper.NetworkError -> {
                gameAdMediaSource = emit(
                    gameAdMediaSource,
                    NetworkState.Error("Network error", networkError = true)
                )
            }
        }

        // Receives the repository result itself, not the emitted state, and runs after the final
        // emission.
        main.launch {
            stateMachine.onFetchAdTagResult(response)
        }
    }.flowOn(ioDispatcher)

    /**
     * Returns the instance it was given, so execute keeps passing one source object through every
     * state change.
     */
    private suspend fun FlowCollector<GameAdMediaSource>.emit(
        src: GameAdMediaSource,
        state: NetworkState,
        additionalUpdates: ((adRes: AdResponse) -> Unit)? = null
    ): GameAdMediaSource {
        src.updateExtra {
            // An AdResponse is created only once, so fields set earlier, such as result, survive
            // later state updates.
            if (it.adResponse == null) {
                it.adResponse = AdResponse()
            }
            it.adResponse?.apply {
                this.state = state
                additionalUpdates?.invoke(this)
            }
        }
        emit(src)
        return src
    }

    companion object
}
