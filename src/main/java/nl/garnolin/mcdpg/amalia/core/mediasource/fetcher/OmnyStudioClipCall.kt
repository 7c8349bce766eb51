/*
 * Turns an OmnyMediaSource into a cold Flow that emits two values: first a copy marked Fetching,
 * then a copy marked Ready (with the clip attached) or Error, depending on the repository's
 * ResultWrapper. The state machine is notified on the Main dispatcher when fetching starts and
 * again with the raw result after the last emission, while the flow body runs on Dispatchers.IO.
 * The private emit helper tags each copy and returns it, so later steps build on the Fetching
 * copy.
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
import nl.garnolin.mcdpg.amalia.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.ResultWrapper

/**
 * Fetch an [OmnyMediaSource] and its Clip related data, then return a new MediaSource
 * representing the Clip specific behavior/structure expected for the MediaSource.
 */
internal class OmnyStudioClipCall(
    private val stateMachine: StateMachine,
    private val amaliaRepository: AmaliaRepository
) {

    fun execute(src: OmnyMediaSource): Flow<OmnyMediaSource> {

        // This launch fires when execute is called, not when the flow is collected, so it runs
        // even if nobody collects.
        CoroutineScope(Dispatchers.Main).launch {
            stateMachine.onStartFetchOmnyClip()
        }

        return flow {
            // The returned Fetching copy supplies clipId and organizationId for the request and is
            // the base for the final emission.
            val fetchingMediaSource = emit(src, NetworkState.Fetching)

            val clipWrapper = amaliaRepository.getPodcastClip(
                clipId = fetchingMediaSource.clipId,
                org = fetchingMediaSource.organizationId
            )

            when (clipWrapper) {
                is ResultWrapper.Success -> {
                    val clip = clipWrapper.value.body()
                    emit(fetchingMediaSource, NetworkState.Ready) {
                        // A successful response with a null body still emits Ready, just without a
                        // clip.
                        clip?.let {
                            updateExtra {
                                it.clip = clip
                            }
                        }
                    }
                }
                is ResultWrapper.GenericError -> {
                    emit(
                        src = fetchingMediaSource,
                        state = NetworkState.Error(
                            message = "OmnyStudio Backend Error - Request: ${src.uniqueIdentifier} ErrorCode: ${clipWrapper.code}",
                            responseCode = clipWrapper.code,
                            networkError = false
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    emit(
                        src = fetchingMediaSource,
                        state = NetworkState.Error(
                            message = "Network error occurred while fetching OmnyClip",
                            networkError = true
                        )
                    )
                }
            }

            // Runs only after the Ready or Error value has been emitted, passing the unmapped
            // wrapper.
            CoroutineScope(Dispatchers.Main).launch {
                stateMachine.onFetchOmnyClipResult(clipWrapper)
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Emits a copy of [src] carrying the given fetch [state] and returns that copy.
     */
    private suspend fun FlowCollector<OmnyMediaSource>.emit(
        src: OmnyMediaSource,
        state: NetworkState,
        additionalUpdates: (OmnyMediaSource.() -> Unit)? = null
    ): OmnyMediaSource {
        val updated = src.copy().withBase(src)
        updated.fetchState = state
        // Extra changes are applied before emitting, so collectors never see the copy without
        // them.
        additionalUpdates?.invoke(updated)
        emit(updated)
        return updated
    }
}
