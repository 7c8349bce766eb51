/*
 * Fetches a video ad tag for a media source and reports progress as a flow of that same source
 * object. When execute is called it notifies the state machine on the main thread. It then returns
 * a flow, run on the IO dispatcher, that builds a request body and calls the repository. The
 * repository result becomes a network state, which is stored on the source's ad response before
 * each emission. Collectors see the source first as Fetching, then as Ready or Error, and the
 * state machine is told the raw result after that.
 */
package nl.garnolin.mcdpg.amalia.core.mediasource.fetcher

import be.pellatix.consentstringprovider.ConsentStringProvider

import com.pellatix.trackerproperties.MCDPGAdTagProperties

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.mediasource.ext.getChannelBody
import nl.garnolin.mcdpg.amalia.mediasource.ext.getDuration
import nl.garnolin.mcdpg.amalia.mediasource.ext.getOrigin
import nl.garnolin.mcdpg.amalia.mediasource.ext.getPlayerOptionsBody
import nl.garnolin.mcdpg.amalia.mediasource.ext.getShareUrl
import nl.garnolin.mcdpg.amalia.mediasource.ext.getShowBody
import nl.garnolin.mcdpg.amalia.mediasource.ext.getVideoBody
import nl.garnolin.mcdpg.amalia.mediasource.ext.isAdsEnabled
import nl.garnolin.mcdpg.amalia.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.model.AdResponse
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.ResultWrapper

class TargetVideoAdCall(
    private val stateMachine: StateMachine,
    private val amaliaRepository: AmaliaRepository,
) : AdCall<VideoAmaliaMediaSource> {
    companion object

    /**
     * Reads the state machine's current media source, not the source given to execute. Optional
     * entries are added only when they are non-null: url when a share URL exists, and tcfString
     * when the consent provider is set and returns a value. The ad tag properties for the player
     * key are merged last with putAll, so any of their keys replaces a same-named entry above.
     */
    private fun createRequestBody(): HashMap<String, Any> {
        val mediaSource = stateMachine.state.mediaSource
        val key = stateMachine.playerManager.key

        return hashMapOf<String, Any>(
            "target" to "android",
            "live" to mediaSource.isLive(),
            "duration" to mediaSource.getDuration(),
            "adsEnabled" to mediaSource.isAdsEnabled(),
            "video" to mediaSource.getVideoBody(),
            "channel" to mediaSource.getChannelBody(),
            "show" to mediaSource.getShowBody(),
            "playerOptions" to mediaSource.getPlayerOptionsBody(),
            "origin" to mediaSource.getOrigin(),
        ).apply {
            mediaSource.getShareUrl()?.let { this["url"] = it }
            ConsentStringProvider.IABConsentStringSource?.invoke()?.let { this["tcfString"] = it }
        }.also { body ->
            MCDPGAdTagProperties.getProperties(key).let(body::putAll)
        }
    }

    override fun execute(src: VideoAmaliaMediaSource): Flow<VideoAmaliaMediaSource> {
        // This runs as soon as execute is called, even if the returned flow is never collected.
        CoroutineScope(Dispatchers.Main).launch {
            stateMachine.onStartFetchAdTag()
        }
        return flow {
            // Fetching is emitted before the request, so collectors can show loading.
            emit(src, NetworkState.Fetching)
            val res = amaliaRepository.getVideoAdTag(
                requestBody = createRequestBody(),
            )
            when (res) {
                is ResultWrapper.Success -> {
                    val targetAd = res.value.body()
                    // Ready needs both a non-null body and a non-empty url. A successful response
                    // with an empty url still ends up as Error, with networkError false.
                    if (targetAd != null && targetAd.url.isNotEmpty()) {
                        emit(src, NetworkState.Ready) { adResponse ->
                            adResponse.result = targetAd
                        }
                    } else {
                        emit(
                            src,
                            NetworkState.Error(
                                "TargetAd Url is empty -  Request: ${src.uniqueIdentifier}",
                                networkError = false,
                            ),
                        )
                    }
                }

                is ResultWrapper.NetworkError -> {
                    // networkError true marks transport failures, apart from backend errors.
                    emit(
                        src,
                        NetworkState.Error(
                            "Network error",
                            networkError = true,
                        ),
                    )
                }

                is ResultWrapper.GenericError -> {
                    // The backend's status code is kept as responseCode as well as in the message.
                    emit(
                        src,
                        NetworkState.Error(
                            "TargetAd Backend Error - Request: ${src.uniqueIdentifier} ErrorCode: ${res.code}",
                            responseCode = res.code,
                            networkError = false,
                        ),
                    )
                }
            }
            // This is reached only after the final emission. The fresh scope means this
            // notification is not cancelled along with the collector.
            CoroutineScope(Dispatchers.Main).launch {
                stateMachine.onFetchAdTagResult(res)
            }
        }.flowOn(Dispatchers.IO)
    }

    // Stores the network state (and optional extra data) on the source's ad response, then emits the source.
    private suspend fun FlowCollector<VideoAmaliaMediaSource>.emit(
        src: VideoAmaliaMediaSource,
        state: NetworkState,
        additionalUpdates: ((AdResponse) -> Unit)? = null,
    ): VideoAmaliaMediaSource {
        // An AdResponse is created on first use and reused afterwards, so each emission overwrites
        // state. Extra updates, such as setting the Ready result, run after the state is assigned.
        src.updateExtra {
            if (it.adResponse == null) {
                it.adResponse = AdResponse()
            }
            it.adResponse?.apply {
                this.state = state
                additionalUpdates?.invoke(this)
            }
        }
        // With one argument this calls the collector's own emit, not this helper, so it does not
        // recurse.
        emit(src)
        return src
    }
}
