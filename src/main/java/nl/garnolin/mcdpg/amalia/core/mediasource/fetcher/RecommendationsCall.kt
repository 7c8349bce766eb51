/*
 * Fetches recommendations for a media source and returns the progress as a flow of updated copies
 * of that source. fireAndForget collects the flow on the io scope and assigns each copy to the
 * player manager on the main scope. execute first emits a Fetching copy, then queries the
 * repository, and on success emits a Ready copy that carries the recommendations. State machine
 * callbacks are always posted to the main scope.
 */
package nl.garnolin.mcdpg.amalia.core.mediasource.fetcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import nl.garnolin.mcdpg.amalia.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.ResultWrapper

class RecommendationsCall(
    val stateMachine: StateMachine,
    private val amaliaRepository: AmaliaRepository,
    mainDispatcher: CoroutineDispatcher,
    ioDispatcher: CoroutineDispatcher
) {
    private val io = CoroutineScope(ioDispatcher)
    val main = CoroutineScope(mainDispatcher)

    fun fireAndForget(src: MyChannelsMediaSource) {
        io.launch {
            execute(src).collect { mediaSource ->
                main.launch {
                    stateMachine.playerManager.src = mediaSource
                }
            }
        }
    }

    fun execute(src: MyChannelsMediaSource): Flow<MyChannelsMediaSource> {
        // This runs as soon as execute is called, even if the returned flow is never collected.
        main.launch { stateMachine.onStartFetchRecommendations() }

        return flow {
            // Shadows the parameter with the Fetching copy, so the Ready copy below is built from
            // it.
            val src = emit(src, NetworkState.Fetching)

            val res = amaliaRepository.getEmbedRecommendations(
                src.embedType.value,
                src.mcId
            )
            // Only Success emits a second value. After either error, the Fetching copy is the last
            // one emitted.
            when (res) {
                is ResultWrapper.Success -> {
                    emit(src, NetworkState.Ready) {
                        // A null body still emits Ready, just with no recommendations set.
                        res.value.body()?.let { recommendations ->
                            it.updateExtra { extra -> extra.recommendations = recommendations }
                        }
                    }
                }
                is ResultWrapper.GenericError -> {
                    // Unhandled for now
                }
                is ResultWrapper.NetworkError -> {
                    // Unhandled for now
                }
            }

            // Posted after any emissions, with the raw result whatever its type.
            main.launch { stateMachine.onFetchRecommendationsResult(res) }
        }.flowOn(Dispatchers.IO)
    }

    private suspend fun FlowCollector<MyChannelsMediaSource>.emit(
        src: MyChannelsMediaSource,
        state: NetworkState,
        additionalUpdates: ((src: MyChannelsMediaSource) -> Unit)? = null
    ): MyChannelsMediaSource {
        // The fetch state and updates are applied to the object from copy() and withBase, not to
        // the source passed in.
        val src = src.copy().withBase(src)
        src.fetchState = state

        additionalUpdates?.invoke(src)

        emit(src)

        return src
    }
}
