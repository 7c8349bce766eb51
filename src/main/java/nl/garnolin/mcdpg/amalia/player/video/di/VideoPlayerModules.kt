/*
 * Wires the video player into Koin as eight private modules, gathered into one public list that
 * the host loads. The AmaliaPlayerVideoModule comes out of AmaliaModuleRegistry. Ad settings go
 * from an HTTP API and a clock-stamped cache into one shared AdSettingsProvider. The ExoPlayer
 * factory, state machine, track manager, tracking reducer and ads loader factories all meet in
 * VideoPlayerFactory, which the singleton DefaultVideoPlayerCoordinator holds. Several types
 * fetched with get are not declared here, such as the registry, the qualified dispatcher, looper
 * and HTTP client, the cache store, settings and tracking dispatcher, so other loaded Koin modules
 * must supply them or resolution throws at first use.
 */
package nl.garnolin.mcdpg.amalia.player.video.di

import android.content.Context
import android.os.Looper
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.TrackSelector
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore
import nl.garnolin.mcdpg.amalia.player.core.coordinator.AmaliaPlayerPlaybackCoordinator
import nl.garnolin.mcdpg.amalia.player.video.AmaliaPlayerVideoModule
import nl.garnolin.mcdpg.amalia.player.video.ad.AdSettingsApi
import nl.garnolin.mcdpg.amalia.player.video.ad.AdSettingsCache
import nl.garnolin.mcdpg.amalia.player.video.ad.AdSettingsProvider
import nl.garnolin.mcdpg.amalia.player.video.ad.AdSettingsSerializer
import nl.garnolin.mcdpg.amalia.player.video.coordinator.AmaliaVideoPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.video.coordinator.DefaultVideoPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.video.core.VideoExoPlayerFactory
import nl.garnolin.mcdpg.amalia.player.video.core.VideoPlayerAdsLoaderFactory
import nl.garnolin.mcdpg.amalia.player.video.core.VideoPlayerFactory
import nl.garnolin.mcdpg.amalia.player.video.core.VideoPlayerProgressTicker
import nl.garnolin.mcdpg.amalia.player.video.core.VideoPlayerTrackManager
import nl.garnolin.mcdpg.amalia.player.video.core.VideoPlayerTrackStorage
import nl.garnolin.mcdpg.amalia.player.video.mapper.VideoMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.video.mapper.VideoPlaybackExceptionMapper
import nl.garnolin.mcdpg.amalia.player.video.mapper.VideoTrackMapper
import nl.garnolin.mcdpg.amalia.player.video.permission.AmaliaVideoPlaybackPermissionHandler
import nl.garnolin.mcdpg.amalia.player.video.state.VideoPlayerStateMachine
import nl.garnolin.mcdpg.amalia.player.video.state.VideoPlayerStateReducer
import nl.garnolin.mcdpg.amalia.player.video.tracking.VideoPlayerTrackingParamsProvider
import nl.garnolin.mcdpg.amalia.player.video.tracking.VideoPlayerTrackingPropsFactory
import nl.garnolin.mcdpg.amalia.player.video.tracking.VideoPlayerTrackingReducer
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.util.kotlin.delaytask.AmaliaDelayedLoopableTask
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.platform.di.AmaliaKoinQualifierUtilPlatform
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule: Module =
    module {
        // Koin builds a single lazily, on first request, and reuses it after that, so the registry
        // is read only once; a module registered later is never seen.
        single<AmaliaPlayerVideoModule> {
            // When the registry has no entry, error throws IllegalStateException, so the first
            // consumer fails instead of receiving null.
            val module: AmaliaModule =
                get<AmaliaModuleRegistry>().get(AmaliaPlayerVideoModule::class) ?: error(
                    "No module registered for ${AmaliaPlayerVideoModule::class}",
                )

            // An unchecked-looking cast: if the registry maps this key to a different AmaliaModule
            // type, it throws ClassCastException.
            module as AmaliaPlayerVideoModule
        }
    }

private val adSettingsModule: Module =
    module {
        // Uses the client bound under the ad qualifier, not the default AmaliaHttpClient, so ad
        // requests can be set up apart from other traffic.
        factory<AdSettingsApi> {
            val settings: AmaliaSdkSettings = get()
            AdSettingsApi(
                client = get<AmaliaHttpClient>(qualifier = AmaliaKoinQualifierNetwork.adHttpClient),
                sdkSettings = settings,
            )
        }

        factory<AdSettingsSerializer> {
            AdSettingsSerializer()
        }

        // kotlin.time.Clock is experimental in the standard library, so the opt-in is needed to
        // use Clock.System.
        @OptIn(ExperimentalTime::class)
        factory<AdSettingsCache> {
            // Clock.System reads the wall clock, so any time-based check inside the cache follows
            // the device clock, including manual changes to it.
            AdSettingsCache(
                clock = Clock.System,
                cache = get<AmaliaCacheDataStore>(),
                serializer = get<AdSettingsSerializer>(),
            )
        }

        // A single, so every ads loader factory shares one provider; the api and cache factories
        // are resolved only once, when this provider is built.
        single<AdSettingsProvider> {
            AdSettingsProvider(
                api = get<AdSettingsApi>(),
                cache = get<AdSettingsCache>(),
                mainDispatcher = get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            )
        }
    }

private val mapperModule: Module =
    module {
        // Each get yields a new mapper; nothing here shares mapper state between players.
        factory<VideoMediaItemMapper> { VideoMediaItemMapper() }
        factory<VideoPlaybackExceptionMapper> { VideoPlaybackExceptionMapper() }
        factory<VideoTrackMapper> { VideoTrackMapper() }
    }

private val exoPlayerModule: Module =
    module {
        // A factory, so every player VideoExoPlayerFactory creates gets its own selector and players
        // do not share track-selection state.
        factory<TrackSelector> {
            val context: Context = androidContext()

            DefaultTrackSelector(
                context,
                AdaptiveTrackSelection.Factory(),
            )
        }

        // Cross-protocol redirects such as http to https are refused by DefaultHttpDataSource
        // unless this flag is set, which would fail playback of redirected streams.
        factory<HttpDataSource.Factory> {
            DefaultHttpDataSource
                .Factory()
                .setAllowCrossProtocolRedirects(true)
        }

        factory<DataSource.Factory> {
            val context: Context = androidContext()
            // DefaultDataSource serves local schemes such as file, asset and content itself and
            // hands http(s) URIs to the HTTP factory resolved here.
            DefaultDataSource.Factory(context, get<HttpDataSource.Factory>())
        }

        factory<VideoExoPlayerFactory> {
            VideoExoPlayerFactory(
                dataSourceFactory = get<DataSource.Factory>(),
                trackSelectorFactory = { get<TrackSelector>() },
                looper = get<Looper>(qualifier = AmaliaKoinQualifierUtilPlatform.mainLooper),
            )
        }
    }

private val stateMachineModule: Module =
    module {
        factory<VideoPlayerStateReducer> {
            // Gives the reducer the exception mapper, so playback errors are mapped while state is
            // reduced.
            VideoPlayerStateReducer(get<VideoPlaybackExceptionMapper>())
        }

        factory<VideoPlayerStateMachine.Factory> {
            VideoPlayerStateMachine.Factory(
                stateReducer = get<VideoPlayerStateReducer>(),
            )
        }
    }

private val playerModule: Module =
    module {
        factory<VideoPlayerAdsLoaderFactory> {
            val context: Context = androidContext()
            val provider = get<AdSettingsProvider>()
            val settings = get<AmaliaSdkSettings>()
            // getInstance returns the IMA SDK's process-wide factory; only the
            // VideoPlayerAdsLoaderFactory wrapper is new per resolution.
            val imaSdkFactory = ImaSdkFactory.getInstance()

            VideoPlayerAdsLoaderFactory(context, imaSdkFactory, settings, provider)
        }

        factory<VideoPlayerTrackManager.Factory> {
            VideoPlayerTrackManager.Factory(
                mainDispatcher = get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher),
                trackMapper = get<VideoTrackMapper>(),
                trackStorage = get<VideoPlayerTrackStorage>(),
            )
        }

        factory<VideoPlayerProgressTicker> {
            // A factory, so each VideoPlayerFactory gets its own ticker.
            VideoPlayerProgressTicker()
        }

        // Each resolution builds the whole graph below again, including a new ads loader factory,
        // ExoPlayer factory and ticker; only singles such as the provider, permission handler and
        // module are shared.
        factory<VideoPlayerFactory> {
            VideoPlayerFactory(
                context = androidContext(),
                adsLoaderFactory = get<VideoPlayerAdsLoaderFactory>(),
                exoPlayerFactory = get<VideoExoPlayerFactory>(),
                mainDispatcher = get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher),
                permissionHandler = get<AmaliaVideoPlaybackPermissionHandler>(),
                playableMapper = get<VideoMediaItemMapper>(),
                playbackCoordinator = get<AmaliaPlayerPlaybackCoordinator>(),
                progressTicker = get<VideoPlayerProgressTicker>(),
                stateMachineFactory = get<VideoPlayerStateMachine.Factory>(),
                trackManagerFactory = get<VideoPlayerTrackManager.Factory>(),
                trackingReducerFactory = get<VideoPlayerTrackingReducer.Factory>(),
                module = get<AmaliaPlayerVideoModule>(),
            )
        }

        // One storage for the app, backed by the cache data store and the SDK settings.
        single<VideoPlayerTrackStorage> {
            VideoPlayerTrackStorage(
                cacheDataStore = get<AmaliaCacheDataStore>(),
                sdkSettings = get<AmaliaSdkSettings>(),
            )
        }

        // A single behind the interface, so its VideoPlayerFactory is resolved once, when the
        // coordinator is first requested.
        single<AmaliaVideoPlayerCoordinator> {
            DefaultVideoPlayerCoordinator(
                module = get<AmaliaPlayerVideoModule>(),
                videoPlayerFactory = get<VideoPlayerFactory>(),
            )
        }
    }

private val permissionModule: Module =
    module {
        // A single, so every VideoPlayerFactory checks permissions through the same handler
        // instance.
        single<AmaliaVideoPlaybackPermissionHandler> {
            AmaliaVideoPlaybackPermissionHandler()
        }
    }

private val trackingModule: Module =
    module {
        // No type argument, so Koin binds it under the concrete class
        // VideoPlayerTrackingParamsProvider only; no definition in this file asks for it.
        single {
            VideoPlayerTrackingParamsProvider()
        }

        // The type comes from the lambda, so it is bound as VideoPlayerTrackingReducer.Factory,
        // the type VideoPlayerFactory requests.
        factory {
            VideoPlayerTrackingReducer.Factory(
                dispatcher = get<AmaliaTrackingDispatcher>(),
                propsFactory = get<VideoPlayerTrackingPropsFactory>(),
                taskFactory = get<AmaliaDelayedLoopableTask.Factory>(),
            )
        }

        factory {
            VideoPlayerTrackingPropsFactory()
        }
    }

// Declared after the modules so that they are initialized when the list is built.
public val videoPlayerModules: List<Module> =
    listOf(
        amaliaModule,
        adSettingsModule,
        mapperModule,
        exoPlayerModule,
        stateMachineModule,
        playerModule,
        permissionModule,
        trackingModule,
    )
