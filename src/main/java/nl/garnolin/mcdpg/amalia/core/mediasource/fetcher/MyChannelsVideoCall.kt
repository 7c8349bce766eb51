/*
 * Fetches production info for a MyChannels media source and reports progress as a flow of copies
 * of that source. A collector first receives a copy in the Fetching state, then one more copy in
 * either the Ready or the Error state. The repository request runs on the IO dispatcher through
 * flowOn. The state machine is told on the main dispatcher when the fetch starts and, afterwards,
 * is given the raw repository result.
 */
package nl.garnolin.mcdpg.amalia.core.mediasource.fetcher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.ResultWrapper

internal class MyChannelsVideoCall(
    private val stateMachine: StateMachine,
    private val amaliaRepository: AmaliaRepository
) {

    fun execute(src: MyChannelsMediaSource): Flow<MyChannelsMediaSource> {
        // This runs as soon as execute is called, even if the returned cold flow is never
        // collected.
        CoroutineScope(Dispatchers.Main).launch {
            stateMachine.onStartFetchProduction()
        }

        return flow {
            // The final copy is built from this Fetching copy, not from the caller's src.
            val tmpSrc = emit(src, NetworkState.Fetching)

            val result = amaliaRepository.getProductionInfo(
                tmpSrc.embedType.value,
                tmpSrc.mcId,
                tmpSrc.playbackOptions
            )

            when (result) {
                is ResultWrapper.Success -> {
                    emit(tmpSrc, NetworkState.Ready) {
                        // A successful response with a null body still emits Ready, just without
                        // production info.
                        result.value.body()?.let { prod ->
                            updateExtra { extra ->
                                extra.productionInfo = prod
                            }
                        }
                    }
                }
                is ResultWrapper.GenericError -> {
                    val errorMessage =
                        "MyChannels Backend Error - Request: ${src.uniqueIdentifier} ErrorCode: ${result.code}"
                    emit(tmpSrc, NetworkState.Error(errorMessage, result.code, false))
                }
                is ResultWrapper.NetworkError -> {
                    val errorMessage =
                        "Network error occured while fetching ProductionInfo"
                    emit(tmpSrc, NetworkState.Error(errorMessage, null, true))
                }
            }

            // This is launched only after the final copy has been emitted.
            CoroutineScope(Dispatchers.Main).launch {
                stateMachine.onFetchProductionResult(result)
            }
        }.flowOn(Dispatchers.IO)
    }

    // Emits a copy of src carrying the given fetch state, after applying the optional mutations
    private suspend fun FlowCollector<MyChannelsMediaSource>.emit(
        src: MyChannelsMediaSource,
        networkState: NetworkState,
        mutations: (MyChannelsMediaSource.() -> Unit)? = null
    ): MyChannelsMediaSource {
        val mediaSource = src.copy().withBase(src).apply {
            fetchState = networkState
            // The mutations run after fetchState is set, so they see the new state.
            mutations?.invoke(this)
        }
        emit(mediaSource)
        return mediaSource
    }
}
