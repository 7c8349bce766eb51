/*
 * Declares the Koin definitions for audio playback and gathers them into one public list. Each
 * private module registers singles, which are built once per container, or factories, which are
 * built anew on every lookup. Constructor arguments come from unqualified or qualified get() calls
 * against the container these modules are loaded into, so a missing definition fails only when an
 * instance is first resolved. The playback module itself is looked up in a registry rather than
 * constructed, and the auth provider is read from a separate Koin instance.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.di

import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AmaliaAudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AuthAudioContentMapper
import nl.garnolin.mcdpg.amalia.audio.playback.auth.intermediate.AuthGateIntermediateToastFactory
import nl.garnolin.mcdpg.amalia.audio.playback.current.CurrentAudioViewModel
import nl.garnolin.mcdpg.amalia.audio.playback.current.ShareInfoProvider
import nl.garnolin.mcdpg.amalia.audio.playback.favorite.favourites.AmaliaPodcastFavouritesUseCase
import nl.garnolin.mcdpg.amalia.audio.playback.favorite.follow.AmaliaPodcastFollowUseCase
import nl.garnolin.mcdpg.amalia.audio.playback.intent.AudioLauncherHandler
import nl.garnolin.mcdpg.amalia.audio.playback.intent.AudioLauncherPlayer
import nl.garnolin.mcdpg.amalia.audio.playback.intent.AudioLauncherResolver
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioLauncher
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.audio.playercoordinator.MCDPGAudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.tracking.audio.AmaliaAudioUiTracker
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

private val amaliaModule =
    module {
        single {
            // The safe cast turns a non-matching or absent registry entry into null, which error()
            // then turns into an IllegalStateException naming the class; this runs lazily on the
            // first lookup, not at module load.
            get<AmaliaModuleRegistry>().get(AmaliaAudioPlaybackModule::class) as? AmaliaAudioPlaybackModule
                ?: error("No module registered for ${AmaliaAudioPlaybackModule::class}")
        }
    }

private val trackingModule =
    module {
        // As a single, one tracker instance is shared by every consumer in the container.
        single {
            AmaliaAudioUiTracker(
                dispatcher = get(),
                hardwareInfo = get()
            )
        }
    }

private val launcher =
    module {
        // Being a factory, create() is called again on every resolution, so callers never share a
        // launcher.
        factory { MCDPGAudioLauncher.create() }
        factory {
            // The two dispatchers are distinguished only by their qualifiers; dropping a qualifier
            // would make Koin look for an unqualified dispatcher definition instead.
            AudioLauncherHandler(
                podcastRepository = get(),
                articleAudioRepository = get(),
                ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
                mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
                lastHistory = get(),
                authModule = get(),
                audioLauncherPlayer = get(),
                audioPlaybackModule = get(),
                queueRequester = get(),
                audioLauncherResolver = get()
            )
        }
        // The coordinator is passed as a value rather than resolved through Koin, so container
        // overrides cannot replace it here.
        factory {
            AudioLauncherPlayer(
                mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
                playerCoordinator = MCDPGAudioPlayerCoordinator
            )
        }
        factory {
            AudioLauncherResolver(
                podcastIntentResolver = get(),
                articleAudioIntentResolver = get(),
                articleAudioRepository = get(),
                articleAudioMapper = get()
            )
        }
    }

private val authModule =
    module {
        factory { AuthAudioContentMapper() }
        // androidContext() only works if the container was started with an Android context;
        // otherwise resolving this factory throws.
        factory {
            AuthGateIntermediateToastFactory(
                context = androidContext(),
                stringProvider = get()
            )
        }
        factory {
            // The lookup in the separate Koin instance repeats every time a starter is built, so
            // that instance must already be running before one is requested.
            AmaliaAudioAuthGateStarter(
                // The auth core module is resolved from the SDK's own Koin root scope
                authProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                    .get<AmaliaAuthCoreModule>().authProvider,
                authContentMapper = get(),
                monitor = get()
            )
        }
    }

private val stateModule =
    module {
        factory {
            // The explicit type argument selects the single from amaliaModule, i.e. the
            // registry-provided playback module.
            ShareInfoProvider(get<AmaliaAudioPlaybackModule>())
        }
    }

private val useCaseModule =
    module {
        factory {
            AmaliaPodcastFavouritesUseCase(
                messageHandler = get(),
                uiTracker = get(),
                getStateUseCase = get(),
                saveUseCase = get(),
                deleteUseCase = get(),
                audioPlaybackModule = get()
            )
        }
        factory {
            // This use case reads, saves and deletes favourite state through injected use cases,
            // like the favourites use case above, and is itself injected into the view model
            // below.
            AmaliaPodcastFollowUseCase(
                messageHandler = get(),
                subscriptionProvider = get(),
                audioUiTracker = get(),
                getFavouriteState = get(),
                saveFavouriteState = get(),
                deleteFavouriteState = get(),
                crashlytics = get(),
                internalTracker = get(),
                playbackModule = get()
            )
        }
    }

private val viewModelModule =
    module {
        // Declared as a plain factory, so every lookup yields a fresh view model with no scoping
        // or retention by Koin.
        factory {
            CurrentAudioViewModel(
                audioPlaybackModule = get(),
                currentPlayerProvider = get(),
                stringProvider = get(),
                shareInfoProvider = get(),
                tracker = get(),
                mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
                controlTracker = get(),
                queuePlayer = get(),
                queueCalculator = get(),
                contentDescriptionFormatter = get(),
                themeModule = get(),
                audioContextHolder = get(),
                sdkSettings = get(),
                getFavouriteStateUseCase = get(),
                followUseCase = get()
            )
        }
    }

/**
 * Definitions depend on each other across these modules, for example the view model on the follow
 * use case and share info provider, so all of them must be loaded together; list order does not
 * matter for that because get() resolves only when an instance is built.
 */
val audioPlaybackModules =
    listOf(
        amaliaModule,
        trackingModule,
        launcher,
        authModule,
        viewModelModule,
        useCaseModule,
        stateModule
    )
