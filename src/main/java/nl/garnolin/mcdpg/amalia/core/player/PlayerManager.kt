/*
 * Coordinates one playback player with its ad manager, state machine, track manager and stack of
 * texture views, and hands itself back to a pool when released. The collaborators are built lazily
 * from factories passed to the constructor, and construction already starts collecting the app's
 * foreground flow on the main dispatcher. play() checks that the manager is usable and allowed to
 * play, retries after an error, otherwise lets the ad manager decide or goes straight to content,
 * and then asks the pool to stop the other managers. Content playback builds and prepares a new
 * player when the state is idle, errored, released or has no player, and otherwise resumes the
 * existing one. Going to the background pauses the manager, or releases it for live video, unless
 * the source enables background playback.
 */
package nl.garnolin.mcdpg.amalia.core.player

import android.content.Context
import android.view.TextureView

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.ads.AdPlayerManager
import nl.garnolin.mcdpg.amalia.core.core.AmaliaAppLifecycleObserver
import nl.garnolin.mcdpg.amalia.core.player.exo.AmaliaPlayer
import nl.garnolin.mcdpg.amalia.core.player.preparer.SourceResolver
import nl.garnolin.mcdpg.amalia.core.player.preparer.SourceResolverCallback
import nl.garnolin.mcdpg.amalia.core.player.stack.StackIndex
import nl.garnolin.mcdpg.amalia.core.player.stack.TextureViewStackManager
import nl.garnolin.mcdpg.amalia.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.core.player.state.StateMachine.StateListener
import nl.garnolin.mcdpg.amalia.core.player.tracks.TrackManager
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.AudioPlaybackSpeedRepository
import nl.garnolin.mcdpg.amalia.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.mediasource.types.AdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.state.AdState
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.state.UIState

/**
 * Manages an [AmaliaPlayer] together with its [StateMachine], [AdPlayerManager], [TrackManager]
 * and the attached [TextureView]s.
 *
 * To support different use cases, [preAutoPlayCheck] can be specified to let implementers
 * decide if the specified content can be prepared and played depending on the use case / environment.
 *
 * Create instances with [PlayerManager.Factory] and release them with [release],
 * which hands them back to the [PlayerManagerPool].
 *
 * @param type The [PlayerManagerType] of the media this manager plays.
 * @param key The key which uniquely identifies a PlayerManager from other PlayerManagers inside a [PlayerManagerPool].
 * @param preAutoPlayCheck Provide a function to check if playback of content should be allowed or not
 */
class PlayerManager internal constructor(
    val key: String,
    val type: PlayerManagerType,
    private val context: Context,
    private val audioPlaybackSpeedRepository: AudioPlaybackSpeedRepository,
    private val playerManagerPool: PlayerManagerPool,
    private val appLifecycleObserver: AmaliaAppLifecycleObserver,
    private val amaliaPlayerFactory: AmaliaPlayer.Factory,
    private val mediaSessionRequester: MediaSessionRequester,
    internal val preAutoPlayCheck: (suspend (PlayerManager) -> Boolean)?,

    sourceResolverFactory: SourceResolver.Factory,
    adPlayerManagerFactory: AdPlayerManager.Factory,
    stateMachineFactory: StateMachine.Factory,
    trackManagerFactory: TrackManager.Factory,
    textureViewStackManagerFactory: TextureViewStackManager.Factory,

    mainDispatcher: CoroutineDispatcher
) {


    companion object
    /**
     * Every assignment, including the null written during teardown, is passed on to the state
     * machine under this manager's key.
     */
    var src: AmaliaMediaSource? = null
        set(value) {
            field = value
            stateMachine.updateSource(key, value)
        }

    /**
     * Stays -1 until content playback is first requested, then holds the wall-clock time of the
     * latest playContent call.
     */
    var timeLastUsed: Long = -1

    /**
     * The only job launched here is the foreground observer, which internalRelease cancels.
     */
    private val main = CoroutineScope(mainDispatcher)

    var player: AmaliaPlayer? = null
        private set

    /**
     * Set by internalRelease, and cleared again when a new player is bootstrapped, so a released
     * manager can be reused.
     */
    var released: Boolean = false
        private set

    private var foregroundObserverJob: Job? = null

    /**
     * The last volume stored with updateState; start() applies it to each newly created player,
     * because transient volume changes only reach the player that exists at that moment.
     */
    private var pendingVolume = 1f

    /**
     * Created on the first setSource call and receives the same preAutoPlayCheck given to this
     * manager.
     */
    private val sourcePreparationHandler by lazy { sourceResolverFactory.create(this, preAutoPlayCheck) }

    val adPlayerManager: AdPlayerManager by lazy { adPlayerManagerFactory.create(this) }

    internal val stateMachine: StateMachine by lazy { stateMachineFactory.create(this) }

    val trackManager by lazy { trackManagerFactory.create(this) }

    internal val textureViewStackManager by lazy { textureViewStackManagerFactory.create(this) }

    val contentState: ContentState get() = stateMachine.state
    val adState: AdState get() = stateMachine.adState
    val uiState: UIState get() = contentState.ui

    val sourceKey: String?
        get() {
            return contentState.mediaSource?.uniqueIdentifier
        }

    /**
     * Runs after the fields above are initialised; touching stateMachine here forces its lazy
     * creation during construction.
     */
    init {
        observeForegroundState()

        stateMachine.onInitPlayerManager()
    }

    /**
     * Teardown happens in internalRelease; callers go through the pool so it can keep track of the
     * instance.
     */
    fun release() {
        playerManagerPool.release(this)
    }

    /**
     * Stops ad and content and resets the state before marking the manager released, then frees
     * the resources. The player field keeps its old reference, but because released is true,
     * isFresh makes the next playContent build a new player.
     */
    fun internalRelease() {

        adPlayerManager.stop()

        player?.stop()
        stateMachine.reset()

        released = true

        player?.release()
        adPlayerManager.release()
        stateMachine.release()

        src = null

        foregroundObserverJob?.cancel()
    }

    private fun startSessionService() {
        if (src?.controlOptions?.backgroundPlayback == true) mediaSessionRequester.requestSession(context, this)
    }

    fun play() {


        // Covers a released manager, an empty key, and a backgrounded app whose source does not
        // allow background playback.
        if (!isPlaybackAllowed()) {
            return
        }

        // In the Error state the source is resolved again rather than played.
        when (contentState) {
            is ContentState.Error -> retry()

            else -> {
                // The ad manager decides whether an ad plays first; when it reports no ad, content
                // starts directly.
                if (!adPlayerManager.adUnavailable) {
                    playAdOrContent()
                } else {
                    playContent()
                }
            }
        }

        // Reached after a retry as well as after a normal start.
        playerManagerPool.stopOthers(this)
    }

    private fun playAdOrContent() = adPlayerManager.maybePlay()

    fun playContent() {
        // An ad source never plays as content; a null source passes this check.
        if (!isContentAvailable() || !isPlaybackAllowed()) return

        timeLastUsed = System.currentTimeMillis()

        when {
            isFresh() -> start()
            else -> {
                released = false
                player?.play()
            }
        }
    }

    /**
     * Order matters: the new player must exist before the views are rebound and before the state
     * machine receives it ahead of onPrepareContent; the stored volume is applied after prepare.
     */
    private fun start() {
        bootstrapAmaliaPlayer()
        textureViewStackManager.rebind()

        startSessionService()
        stateMachine.amaliaPlayer = player
        stateMachine.onPrepareContent(src)

        player?.prepare(src)
        player?.volume = pendingVolume
    }

    /**
     * Clears the error and frees the current player, then resolves the source again. A MyChannels
     * source is reset first, a URL source is reused as is, and any other type is left untouched.
     */
    private fun retry() {

        stateMachine.stateReducer.clearError()
        player?.release()

        when (val source = src) {
            is MyChannelsMediaSource -> source
                .apply { reset() }
                .let {
                    setSource(it)
                }

            is UrlMediaSource -> setSource(source)
            else -> Unit
        }
    }

    fun pause() {
        pauseAdOrContent()
    }

    /**
     * Pausing goes through the ad manager whether an ad or content is active.
     */
    fun pauseAdOrContent() = adPlayerManager.pause()

    fun pauseContent() {
        // Does nothing while the source is an ad source or no player exists.
        if (isContentAvailable()) player?.pause()
    }

    fun toggle() {
        when {
            contentState.isPlaying -> pause()
            else -> play()
        }
    }

    internal fun setSource(source: AmaliaMediaSource, callback: SourceResolverCallback? = null) {
        sourcePreparationHandler.setSource(source, callback)
    }

    fun setAdTag(ad: Ad?) {
        adPlayerManager.setAd(ad)
    }

    fun seek(position: Long) {
        player?.seekTo(position)
    }

    /**
     * Clamped at zero: position 3000 and millis 10000 seek to 0.
     */
    fun rewind(millis: Long) = seek(
        maxOf(0, position - millis)
    )

    /**
     * Clamped one second before the end: length 60000, position 55000 and millis 10000 give
     * min(59000, 65000) = 59000.
     */
    fun forward(millis: Long) = seek(
        minOf(length - 1000, position + millis)
    )

    fun isLive(): Boolean {
        return player?.isLive ?: false
    }

    /**
     * All three fall back to zero while no player exists.
     */
    val position: Long get() = player?.position ?: 0
    val length: Long get() = player?.length ?: 0
    val bufferedProgress: Float get() = player?.bufferedProgress ?: 0f

    fun updateTextureView(
        stackIndex: StackIndex,
        textureView: TextureView
    ) {
        textureViewStackManager.addToStack(stackIndex, textureView)
    }

    fun setVolume(volume: Float, updateState: Boolean) {

        // Only NaN and infinite values are rejected; no range is enforced.
        if (volume.isInfinite() || volume.isNaN()) return

        // Without updateState the change reaches only the current content player and the ad
        // player, and the next start() restores pendingVolume.
        if (updateState) {
            stateMachine.updateVolume(volume)
            pendingVolume = volume
        }

        player?.volume = volume
        adPlayerManager.setVolume(volume)
    }

    fun setMuted(muted: Boolean) {
        // Unmuting always restores full volume 1, not the volume that was set before muting.
        setVolume(
            if (muted) 0f else 1f,
            updateState = true
        )
    }

    fun setPlaybackSpeed(speed: Float) {
        // The bounds are inclusive, so 0.1 and 5 are accepted and 0.05 is ignored. Only audio
        // managers persist the speed to the repository.
        if (speed !in 0.1f..5f) {
            return
        }
        if (type == PlayerManagerType.Audio) {
            audioPlaybackSpeedRepository.speed = speed
        }
        player?.setPlaybackSpeed(speed)
    }

    fun setNextPlaybackSpeed() {
        // The repository's next speed still goes through the same range check.
        setPlaybackSpeed(
            audioPlaybackSpeedRepository.nextPlaybackSpeed
        )
    }

    internal fun addStateListener(listener: StateListener) {
        // The listener is attached only while the key is non-empty and the manager has not been
        // released.
        if (verifyValidPlayerManager() && !released) {
            stateMachine.addStateListener(listener)
        }
        // a manager without a key is not usable and is handed back to the pool
        if (key.isEmpty()) {
            playerManagerPool.release(this)
        }
    }


    internal fun removeStateListener(listener: StateListener) {
        if (!verifyValidPlayerManager()) return
        if (!released) {
            stateMachine.removeStateListener(listener)
        }
        if (key.isEmpty()) {
            playerManagerPool.release(this)
        }
    }



    private fun observeForegroundState() {
        // An emitted value of true means foreground; any other value is treated as background.
        foregroundObserverJob = main.launch {
            appLifecycleObserver.onForegroundState.collect {
                when (it == true) {
                    true -> onAppEnteredForeground()
                    false -> onAppEnteredBackground()
                }
            }
        }
    }

    /**
     * pass on background event to [StateMachine] and [AdPlayerManager],
     * so they can update any listeners about the app going Background.
     * Then decide to pause or release.
     */
    internal fun onAppEnteredBackground() {
        this.stateMachine.onAppEnteredBackground()
        this.adPlayerManager.onAppEnteredBackground()

        // Listeners are told about the background first, then playback is paused or released.
        pauseOrReleaseOnBackground()
    }

    /**
     * pass on foreground event to [StateMachine] and [AdPlayerManager],
     * so they can update any listeners about the app coming back in the foreground
     */
    internal fun onAppEnteredForeground() {
        this.stateMachine.onAppEnteredForeground()
        this.adPlayerManager.onAppEnteredForeground()
    }

    /**
     * When the app enters the background, sources without background playback are paused,
     * or released when they are live video sources.
     */
    private fun pauseOrReleaseOnBackground() {

        if (
            !hasBackgroundPlaybackEnabledSource()
        ) {
            // A live video source is released through the pool; everything else, including a null
            // source, is paused.
            if (src is VideoAmaliaMediaSource && hasLiveSource()) {
                release()
            } else {
                pause()
            }
        }
    }

    // a missing source counts as live
    private fun hasLiveSource(): Boolean {
        // Live source: isLive is true, not() gives false, and negating gives true. Non-live
        // source: false. Null source: the elvis yields false, and negating gives true.
        return !(src?.isLive()?.not() ?: false)
    }

    private fun hasBackgroundPlaybackEnabledSource(): Boolean {
        return src?.controlOptions?.backgroundPlayback == true
    }

    /**
     * The identity hash tells apart instances that share the same key.
     */
    override fun toString() = "PlayerManager(key: '$key' isRelease: $released player: $player hash: ${System.identityHashCode(this)})"

    private fun verifyValidPlayerManager() = !released && key.isNotEmpty()

    private fun isContentAvailable() = src !is AdMediaSource

    /**
     * Any previous player is released before it is replaced, so only one content player is held at
     * a time.
     */
    fun bootstrapAmaliaPlayer() {
        released = false
        player?.release()
        player = amaliaPlayerFactory.create(this@PlayerManager)
    }

    fun isPlaybackAllowed() = verifyValidPlayerManager() && (
        appLifecycleObserver.onForegroundState.value || hasBackgroundPlaybackEnabledSource()
        )

    /**
     * Any of these conditions means start() must build and prepare a player instead of resuming
     * the current one.
     */
    private fun isFresh() = contentState is ContentState.Idle
        || contentState is ContentState.Error
        || player == null
        || released

    /**
     * The default monitor, and every dependency resolved in create, come from the Koin root scope;
     * if Koin has not been started, AmaliaIllegalStateException is thrown. Each create call builds
     * fresh collaborator factories, but it shares the lifecycle observer instance and the main
     * dispatcher.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    class Factory(
        private val monitor: Monitor = AmaliaKoinContext.instance.koinApplication?.koin?.scopeRegistry?.rootScope
            ?.get<Monitor>()
            ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started")
    ) {

        fun create(
            key: String,
            type: PlayerManagerType,
            preAutoPlayCheck: (suspend (PlayerManager) -> Boolean)?
        ): PlayerManager {
            val context: Context = AmaliaKoinContext.instance.koinApplication?.koin?.scopeRegistry?.rootScope
                ?.get<Context>()
                ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started")
            val pool: PlayerManagerPool = AmaliaKoinContext.instance.koinApplication?.koin?.scopeRegistry?.rootScope
                ?.get<PlayerManagerPool>()
                ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started")
            val repository: AudioPlaybackSpeedRepository = AmaliaKoinContext.instance.koinApplication?.koin?.scopeRegistry?.rootScope
                ?.get<AudioPlaybackSpeedRepository>()
                ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started")
            val lifecycleObserver = AmaliaAppLifecycleObserver.instance
            val sourceResolverFactory = SourceResolver.Factory()
            val adPlayerManagerFactory = AdPlayerManager.Factory(monitor)
            val stateMachineFactory = StateMachine.Factory()
            val trackManagerFactory = TrackManager.Factory()
            val textureViewStackManagerFactory = TextureViewStackManager.Factory(monitor)
            val mainDispatcher = Dispatchers.Main
            val amaliaPlayerFactory = AmaliaPlayer.Factory()
            val requester: MediaSessionRequester = AmaliaKoinContext.instance.koinApplication?.koin?.scopeRegistry?.rootScope
                ?.get<MediaSessionRequester>()
                ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started")

            return PlayerManager(
                key,
                type,
                context,
                repository,
                pool,
                lifecycleObserver,
                amaliaPlayerFactory,
                requester,
                preAutoPlayCheck,
                sourceResolverFactory,
                adPlayerManagerFactory,
                stateMachineFactory,
                trackManagerFactory,
                textureViewStackManagerFactory,
                mainDispatcher
            )
        }
    }
}
