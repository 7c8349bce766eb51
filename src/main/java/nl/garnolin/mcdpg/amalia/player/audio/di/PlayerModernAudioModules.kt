/*
 * Registers the modern audio player's object graph with Koin and publishes it as one list of
 * modules to load together. Shared state lives in the `single` definitions: the owner holder, the
 * current player provider, the state machine and tracker pools, the callback delegate registry,
 * the controller provider, the speed repository and the playback receiver. Everything else is a
 * `factory`, so each `get()` builds a new instance around those singletons. Koin resolves lazily
 * by type and qualifier, so a definition may depend on one in another module or in a definition
 * outside this list. Such a dependency is only checked when it is first requested.
 */
package nl.garnolin.mcdpg.amalia.player.audio.di

import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.TrackSelector
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics
import nl.garnolin.mcdpg.amalia.player.audio.AmaliaPlayerAudioModule
import nl.garnolin.mcdpg.amalia.player.audio.error.crashlytics.AudioPlayerMonitor
import nl.garnolin.mcdpg.amalia.player.audio.mapping.AmaliaAudioPlayableMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.audio.mapping.AudioPlayableHistoryMapper
import nl.garnolin.mcdpg.amalia.player.audio.mapping.AudioPlaybackExceptionMapper
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.AudioPlaybackSpeedRepository
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.AudioPlayerFactory
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.ConnectedAudioPlayerFactory
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner.AmaliaAudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner.AmaliaCurrentAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.exoplayer.ExoPlayerFactory
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.exoplayer.LoadControlFactory
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.globalplaybackcoordinator.AudioGlobalPlaybackCoordinatorReceiver
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.globalplaybackcoordinator.AudioGlobalPlaybackCoordinatorStateObserver
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.playablecontroller.PlayableMediaControllerFactory
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.AmaliaMediaControllerProvider
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.AudioPlayerProgressTicker
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.callback.AmaliaMediaSessionCallbackDelegateRegistry
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.callback.DelegatedMediaLibrarySessionCallback
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.callback.MediaLibrarySessionProgressFetcher
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.MediaSessionAvailableCommandProvider
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.custom.MediaCustomActionButtonProvider
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.custom.MediaCustomActionHandler
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.custom.MediaCustomActionSessionCommandMapper
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.notification.MediaNotificationProvider
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.sessionactivity.SessionActivityIntentProvider
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.statemachine.AudioPlayerStateMachinePool
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.statemachine.stateobserver.history.PersistHistoryStateObserverFactory
import nl.garnolin.mcdpg.amalia.player.audio.playercoordinator.LocalAudioPlayerCoordinatorFactory
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.AmaliaAudioPlayerStateReducer
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.AudioPlayerStateMachineFactory
import nl.garnolin.mcdpg.amalia.player.audio.tracking.AudioPlayerStateTrackerPool
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.AmaliaAudioPlayerContextHolder
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.AudioPlayerSessionIdProvider
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.AudioPlayerTracker
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.AudioPlayerTrackingParamsProvider
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.CurrentAudioSessionProvider
import nl.garnolin.mcdpg.amalia.player.audio.tracking.control.AmaliaAudioPlayerControlTracker
import nl.garnolin.mcdpg.amalia.player.audio.tracking.observer.AudioPlayerTrackingStateObserver
import nl.garnolin.mcdpg.amalia.player.audio.tracking.player.AudioPlayerStateTracker
import nl.garnolin.mcdpg.amalia.player.core.AmaliaPlayerCoreModule
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.platform.di.AmaliaKoinQualifierUtilPlatform
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Exposes the feature's `AmaliaPlayerAudioModule` configuration object so other definitions can
 * inject it by type.
 */
private val amaliaModule = module {

    // The registry lookup runs on first resolution and its result is then cached. The module must
    // already be registered by then, or `error` throws `IllegalStateException`. An entry of
    // another type fails the cast with `ClassCastException`.
    single {
        (get<AmaliaModuleRegistry>().get(AmaliaPlayerAudioModule::class)
            ?: error("No module registered for ${AmaliaPlayerAudioModule::class}")) as AmaliaPlayerAudioModule
    }
}

/**
 * Supplies the three observer factories that `AudioPlayerStateMachineFactory` receives when it is
 * built.
 */
private val stateObserverModule: Module = module {
    factory {
        PersistHistoryStateObserverFactory(
            playerHistoryRepository = get(),
            historyEntityMapper = get(),
        )
    }

    factory {
        AudioPlayerTrackingStateObserver.Factory(
            trackingReducerPool = get(),
        )
    }

    factory {
        AudioGlobalPlaybackCoordinatorStateObserver.Factory(
            playerPlaybackCoordinator = get(),
        )
    }
}

/**
 * Kept as a singleton so one receiver, bound to the singleton current player provider, serves
 * every caller.
 */
private val globalPlaybackCoordinatorModule: Module = module {
    single {
        AudioGlobalPlaybackCoordinatorReceiver(
            currentAudioPlayerProvider = get(),
            playerPlaybackCoordinator = get(),
        )
    }
}
/**
 * These mappers hold no state of their own in this wiring, so a fresh instance per request is
 * enough.
 */
private val mapperModule = module {

    factory {
        AudioPlayableHistoryMapper(
            playerHistoryKeyProvider = get(),
        )
    }

    factory {
        AudioPlaybackExceptionMapper()
    }

    factory {
        AmaliaAudioPlayableMediaItemMapper()
    }
}

/**
 * The reducer gets the exception mapper above, and the machine factory gets the three observer
 * factories from `stateObserverModule`.
 */
private val stateMachineModule = module {

    factory {
        AmaliaAudioPlayerStateReducer(
            playbackExceptionMapper = get(),
        )
    }

    factory {
        AudioPlayerStateMachineFactory(
            stateReducer = get(),
            persistHistoryStateObserverFactory = get(),
            trackingStateObserverFactory = get(),
            globalPlaybackCoordinatorStateObserverFactory = get()
        )
    }
}

private val sessionCallbackModule = module {

    // A singleton, so delegates registered through it are seen by every
    // `DelegatedMediaLibrarySessionCallback` built below. A `factory` here would give each
    // callback its own empty registry.
    single {
        AmaliaMediaSessionCallbackDelegateRegistry()
    }

    factory {
        // A new callback per request, but each one shares the singleton registry and state machine
        // pool.
        DelegatedMediaLibrarySessionCallback(
            mediaLibrarySessionProgressFetcher = get(),
            mediaSessionCallbackDelegateRegistry = get(),
            ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            customActionSessionCommandMapper = get(),
            customActionHandler = get(),
            sessionCommandProvider = get(),
        )
    }

    // Builds session progress from both the persisted history repository and the live state
    // machine pool, using the same mappers injected elsewhere.
    factory {
        MediaLibrarySessionProgressFetcher(
            playerHistoryRepository = get(),
            stateMachinePool = get(),
            playableMediaItemMapper = get(),
            historyEntityMapper = get(),
        )
    }
}

/**
 * Custom session actions: building buttons, handling them, and mapping them to and from session
 * commands.
 */
private val sessionCustomActionModule = module {
    factory {
        MediaCustomActionButtonProvider(
            module = get(),
            customActionMapper = get(),
            stringProvider = get(),
        )
    }

    factory {
        MediaCustomActionHandler(
            playableMediaItemMapper = get(),
        )
    }

    factory {
        MediaCustomActionSessionCommandMapper()
    }
}

/**
 * Media3 marks several of these builder APIs as unstable, so the opt-in is needed for them to
 * compile without errors.
 */
@OptIn(UnstableApi::class)
private val exoplayerModule: Module = module {
    factory {
        LoadControlFactory(get<AmaliaPlayerCoreModule>())
    }

    // Bound to the `TrackSelector` interface, so it resolves only as `get<TrackSelector>()`, not
    // by `DefaultTrackSelector`. Each resolution creates a new selector with adaptive track
    // selection.
    factory<TrackSelector> {
        DefaultTrackSelector(androidContext(), AdaptiveTrackSelection.Factory())
    }

    // Cross-protocol redirects are off by default in `DefaultHttpDataSource`. Without this line, a
    // redirect from HTTP to HTTPS or back fails instead of being followed.
    factory<HttpDataSource.Factory> {
        DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
    }

    // `DefaultDataSource` reads local, asset and content URIs itself and hands http(s) URIs to the
    // HTTP factory above.
    factory<DataSource.Factory> {
        DefaultDataSource.Factory(androidContext(), get<HttpDataSource.Factory>())
    }

    // Chooses the media source implementation per item from its URI or MIME type, reading bytes
    // through the data source chain above.
    factory<MediaSource.Factory> {
        DefaultMediaSourceFactory(get<DataSource.Factory>())
    }

    // Assembles the source, load control and track selector chain defined in this module into the
    // player factory.
    factory {
        ExoPlayerFactory(
            mediaSourceFactory = get(),
            loadControlFactory = get(),
            looper = get(AmaliaKoinQualifierUtilPlatform.mainLooper),
            trackSelector = get(),
        )
    }
}

/**
 * Sends audio player problems to the crash reporting wrapper.
 */
private val monitorModule: Module = module {
    factory {
        AudioPlayerMonitor(get<AmaliaCrashlytics>())
    }
}

/**
 * Commands offered to the session and buttons in the notification both derive from the same custom
 * action mapper.
 */
private val notificationModule = module {

    factory {
        MediaSessionAvailableCommandProvider(
            customActionSessionCommandMapper = get(),
        )
    }

    factory {
        MediaNotificationProvider(
            context = get(),
            amaliaPlayerAudioModule = get(),
            notificationCommandProvider = get(),
            customActionButtonProvider = get(),
        )
    }
}

private val playerModule = module {

    // One holder instance is shared by `AmaliaCurrentAudioPlayerProvider` and
    // `CurrentAudioSessionProvider`, so both read the same owner state.
    single {
        AmaliaAudioSharedPlayerOwnerHolder()
    }

    single {
        AmaliaCurrentAudioPlayerProvider(
            audioSharedPlayerOwnerHolder = get(),
            audioPlayerFactory = get(),
        )
    }

    factory {
        AudioPlayerProgressTicker()
    }

    factory {
        PlayableMediaControllerFactory(
            sharedPlayerOwner = get(),
            playableMediaItemMapper = get(),
            stateMachinePool = get(),
        )
    }

    // A singleton pool, so the controller factory, connected player factory, progress fetcher and
    // control tracker all see the same state machines. Its `AudioPlayerStateMachineFactory` is
    // resolved only once, when the pool is first built.
    single {
        AudioPlayerStateMachinePool(
            stateMachineFactory = get(),
        )
    }

    factory {
        ConnectedAudioPlayerFactory(
            playableMediaControllerFactory = get(),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            stateMachinePool = get(),
        )
    }

    // A single provider instance, so every `AudioPlayerFactory` draws its controller from the same
    // place.
    single {
        AmaliaMediaControllerProvider(
            context = get(),
            audioPlayerMonitor = get(),
        )
    }


    factory {
        AudioPlayerFactory(
            mediaControllerProvider = get(),
            connectedAudioPlayerFactory = get(),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        )
    }

    factory {
        LocalAudioPlayerCoordinatorFactory(
            audioPlayerFactory = get(),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        )
    }

    // A singleton, so every consumer reads and writes the same repository instance.
    single {
        AudioPlaybackSpeedRepository(
            cache = get(),
        )
    }

    factory {
        SessionActivityIntentProvider(
            module = get(),
        )
    }
}

private val trackingModule = module {

    // No constructor call here: the expression is an object reference, so every resolution returns
    // that same instance despite `factory`.
    factory {
        AudioPlayerSessionIdProvider
    }

    // Combines the session id source with the shared owner holder to report the current session,
    // using the main dispatcher.
    single {
        CurrentAudioSessionProvider(
            sessionIdProvider = get(),
            audioSharedPlayerOwnerHolder = get(),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        )
    }

    single {
        AmaliaAudioPlayerContextHolder()
    }

    single {
        AudioPlayerTracker(
            dispatcher = get(),
        )
    }

    // The type argument is spelled out so Koin resolves the tracker factory by its nested class
    // type. The pool is built once, so it keeps the first factory instance it receives.
    single {
        AudioPlayerStateTrackerPool(
            trackerFactory = get<AudioPlayerStateTracker.Factory>(),
        )
    }

    // Per-player trackers get the shared `AudioPlayerTracker` and the singleton session provider,
    // so events from every player go through one tracker.
    factory {
        AudioPlayerStateTracker.Factory(
            tracker = get(),
            currentAudioSessionProvider = get(),
            trackingParamsProvider = get(),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        )
    }

    factory {
        AudioPlayerTrackingParamsProvider(
            audioContextHolder = get(),
        )
    }

    // Tracks user control actions, reading player state from the shared state machine pool and the
    // current session.
    factory {
        AmaliaAudioPlayerControlTracker(
            tracker = get(),
            trackingParamsProvider = get(),
            stateMachinePool = get(),
            currentAudioSessionProvider = get(),
        )
    }
}

/**
 * Resolution is lazy and by type, so list order does not decide which dependency is found. A type
 * defined twice across these modules would depend on Koin's override setting.
 */
val playerModernAudioModules = listOf(
    amaliaModule,
    stateObserverModule,
    mapperModule,
    notificationModule,
    sessionCustomActionModule,
    sessionCallbackModule,
    exoplayerModule,
    playerModule,
    stateMachineModule,
    trackingModule,
    monitorModule,
    globalPlaybackCoordinatorModule
)
