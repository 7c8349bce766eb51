/*
 * Fetches a MyChannels podcast episode for a media source and reports progress as a flow of source
 * snapshots. The state machine is told on the main thread when fetching starts and, after the
 * final emission, is given the raw repository result. The flow emits a Fetching copy, then one
 * Ready or Error copy built from it, and runs upstream on the IO dispatcher.
 */
package nl.garnolin.mcdpg.amalia.core.mediasource.fetcher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import nl.garnolin.mcdpg.amalia.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.ResultWrapper

internal class MyChannelsPodcastCall(
    private val stateMachine: StateMachine,
    private val amaliaRepository: AmaliaRepository
) {
    /**
     * The start notification is launched as soon as execute is called, even if the returned flow
     * is never collected.
     */
    fun execute(src: MyChannelsPodcastMediaSource): Flow<MyChannelsPodcastMediaSource> {
        CoroutineScope(Dispatchers.Main).launch {
            stateMachine.onStartFetchPodcastEpisode()
        }
        return flow {
            // The Fetching copy becomes the base for the final emission.
            val source = emit(src, NetworkState.Fetching)

            val wrapper = amaliaRepository.getMyChannelsPodcastEpisode(source.id)
            when (wrapper) {
                is ResultWrapper.Success -> {
                    emit(source, NetworkState.Ready) {
                        // A successful response with a null body still emits Ready, just without
                        // the episode and share info.
                        val episodeWrapper = wrapper.value.body()
                        if (episodeWrapper != null) {
                            it.updateExtra { ex ->
                                ex.podcastEpisode = episodeWrapper.podcastEpisode
                                ex.shareInfo = episodeWrapper.shareInfo
                            }
                        }
                    }
                }
                is ResultWrapper.GenericError -> {
                    // networkError false marks a backend reply carrying an error code, as opposed
                    // to a connectivity failure.
                    emit(source, NetworkState.Error("MyChannels Backend Error - Request: ${src.uniqueIdentifier} ErrorCode: ${wrapper.code}", wrapper.code, networkError = false))
                }
                is ResultWrapper.NetworkError -> {
                    emit(source, NetworkState.Error("Network error occurred while fetching ProductionInfo", networkError = true))
                }
            }

            // Issued only after the Ready or Error copy has been emitted.
            CoroutineScope(Dispatchers.Main).launch {
                stateMachine.onFetchPodcastEpisodeResult(wrapper)
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Builds a copy of src with the given state, applies additionalUpdates to it, then emits it
     * and returns it so later emissions can build on it.
     */
    private suspend fun FlowCollector<MyChannelsPodcastMediaSource>.emit(
        src: MyChannelsPodcastMediaSource,
        state: NetworkState,
        additionalUpdates: ((MyChannelsPodcastMediaSource) -> Unit)? = null
    ): MyChannelsPodcastMediaSource {
        var source = src.copy().withBase(src)
        source.fetchState = state
        additionalUpdates?.invoke(source)
        this.emit(source)
        return source
    }
}
