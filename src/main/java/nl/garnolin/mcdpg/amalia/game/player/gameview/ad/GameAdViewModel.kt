/*
 * Drives a game ad screen. bindView fetches an ad tag URL for a request built once at
 * construction, then has the factory create a player against the view, reporting progress through
 * a one-shot event stream. Player callbacks emit events and copy the play and mute flags into
 * Compose-observed state, which the toggle methods also refresh. A 5-second watchdog starts at
 * construction, not at bindView, and is stopped only when the ad starts. The URL fetch has its own
 * 5-second limit, so both can report a timeout. The player is destroyed when the ViewModel is
 * cleared.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import nl.garnolin.mcdpg.amalia.game.player.core.GameAdPlayer
import nl.garnolin.mcdpg.amalia.game.player.core.GameAdPlayerFactory
import nl.garnolin.mcdpg.amalia.game.player.core.GameAdPlayerListener
import nl.garnolin.mcdpg.amalia.game.player.data.dto.GameAdTagRequest
import nl.garnolin.mcdpg.amalia.game.player.data.exception.GameAdTimeoutException
import nl.garnolin.mcdpg.amalia.game.player.data.mapper.GameAdMapper
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.data.usecase.GetGameAdUseCase
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics
import nl.garnolin.mcdpg.amalia.player.core.tracking.AmaliaPlayerSessionIdProvider
import nl.garnolin.mcdpg.amalia.util.kotlin.result.getOrThrow

@Suppress("MagicNumber")
internal class GameAdViewModel(
    private val getGameAdUseCase: GetGameAdUseCase,
    private val playerFactory: GameAdPlayerFactory,
    private val crashlytics: AmaliaCrashlytics,
    gameAdMapper: GameAdMapper,
    config: AmaliaGameConfig
) : ViewModel() {

    /**
     * Compose snapshot state, so writes through the state setter recompose any reader.
     */
    private val mutableState = mutableStateOf(GameAdState())
    var state: GameAdState
        get() = mutableState.value
        set(value) {
            mutableState.value = value
        }

    /**
     * With no replay, one extra slot and DROP_OLDEST, tryEmit never fails or suspends. A slow
     * collector loses the older event, and events sent while nothing collects are dropped.
     */
    private val mutableEvents = MutableSharedFlow<GameAdEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val events = mutableEvents as Flow<GameAdEvent>

    private var player: GameAdPlayer? = null
    /**
     * Set on onStarted so that onCompleted can tell a finished ad from one that ended without
     * starting.
     */
    private var isAdStarted = false

    private var timeoutJob: Job? = null
    /**
     * Built once with a fresh session id and reused for the fetch and for the recorded timeout.
     */
    private val request: GameAdTagRequest = gameAdMapper.toRequest(playerSessionId = AmaliaPlayerSessionIdProvider.new(), config)

    init {
        startTimeoutJob()
    }

    override fun onCleared() {
        player?.destroy()
        player = null
    }

    fun bindView(view: GameAdView) {
        mutableEvents.tryEmit(GameAdEvent.Loading)

        viewModelScope.launch {
            try {
                // Throws TimeoutCancellationException if the URL takes over 5000 ms. getOrThrow
                // turns a failed result into an exception that the branches below handle.
                val adTagUrl = withTimeout(timeMillis = 5000L) {
                    getGameAdUseCase.getAdTagUrl(request = request)
                }.getOrThrow()
                handleSuccess(view, uri = Uri.parse(adTagUrl))
            } catch (e: TimeoutCancellationException) {
                mutableEvents.emit(GameAdEvent.Error.Exception(GameAdViewTimeoutException(timeoutInMillis = 5000L)))
            } catch (e: Exception) {
                mutableEvents.emit(GameAdEvent.Error.Exception(e))
            }
        }
    }

    /**
     * Returns null and does nothing until handleSuccess has created a player.
     */
    fun togglePlay() = player?.let {
        it.togglePlay()
        updateState(it)
    }

    fun toggleVolume() = player?.let {
        it.toggleVolume()
        updateState(it)
    }

    private fun handleSuccess(view: GameAdView, uri: Uri) {
        // onStarted cancels the watchdog, syncs state and marks the ad started. Any player error
        // maps to Error.Generic.
        val listener = GameAdPlayerListener(
            onStarted = {
                mutableEvents.tryEmit(GameAdEvent.AdStarted)

                timeoutJob?.cancel()
                player?.let { updateState(it) }
                isAdStarted = true
            },
            onCompleted = {
                if (isAdStarted) {
                    mutableEvents.tryEmit(GameAdEvent.Completed)
                } else {
                    // A completion without a prior start is reported as a failure.
                    mutableEvents.tryEmit(GameAdEvent.Error.Generic)
                }
            },
            onError = {
                mutableEvents.tryEmit(GameAdEvent.Error.Generic)
            }
        )

        player = playerFactory.create(adTagUri = uri, listener = listener, viewProvider = view)
        // Emitted right after creation; AdStarted follows only through the listener.
        mutableEvents.tryEmit(GameAdEvent.AdLoaded)
    }

    // Reports a timeout unless the ad starts within 5 seconds (the job is cancelled on ad start).
    private fun startTimeoutJob() {
        // Cancels any earlier watchdog so that at most one is pending.
        timeoutJob?.cancel()
        timeoutJob = viewModelScope.launch {
            delay(timeMillis = 5000L)
            mutableEvents.emit(GameAdEvent.Error.Exception(GameAdViewTimeoutException(timeoutInMillis = 5000L)))

            // Also logs the timeout together with the request that produced it.
            crashlytics.recordException(GameAdTimeoutException(timeout = 5000L, request = request))
        }
    }

    private fun updateState(player: GameAdPlayer) {
        // Reads the player's live flags instead of flipping the stored ones, so the state matches
        // the player.
        state = state.copy(isPlaying = player.isPlaying, isMuted = player.isMuted)
    }
}
