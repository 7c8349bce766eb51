/*
 * Builds the Koin modules for the audio UI layer and gathers them in audioModules. The UI module
 * instance and its settings are looked up in the SDK registry on each resolution. The auth gate
 * starter takes the auth module from the root scope of the Amalia Koin context. The interaction
 * tracker is one shared instance, while every other definition is a factory that builds a new
 * object on each get. Bindings such as PlayerManagerPool, the playlist repository, StringProvider
 * and the dispatchers resolve only if another module loaded into the same Koin application defines
 * them.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.di

import com.pellatix.trackerproperties.MCDPGTrackerProperties
import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.data.repository.AmaliaPodcastPlaylistRepository
import nl.garnolin.mcdpg.amalia.audio.ui.AmaliaAudioUiModule
import nl.garnolin.mcdpg.amalia.audio.ui.AmaliaAudioUiSettings
import nl.garnolin.mcdpg.amalia.audio.ui.auth.AudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.audio.ui.auth.AuthAudioContentMapper
import nl.garnolin.mcdpg.amalia.audio.ui.auth.GetAuthPodcastContentUsecase
import nl.garnolin.mcdpg.amalia.audio.ui.auth.PodcastAuthGateToastFactory
import nl.garnolin.mcdpg.amalia.audio.ui.common.AmaliaPodcastPlayerManagerProvider
import nl.garnolin.mcdpg.amalia.audio.ui.common.AmaliaPodcastPlayerTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.audio.ui.embed.EmbedSubtitleProvider
import nl.garnolin.mcdpg.amalia.audio.ui.embed.playlist.AmaliaPodcastPlaylistEmbedViewModel
import nl.garnolin.mcdpg.amalia.audio.ui.embed.playlist.AmaliaPodcastPlaylistItemViewModelMapper
import nl.garnolin.mcdpg.amalia.audio.ui.podcast.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.audio.ui.tracking.AudioUiInteractionTracker
import nl.garnolin.mcdpg.amalia.auth.AmaliaAuthModule
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaQualifiers
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleName
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.named
import org.koin.dsl.module

// Instance
private val amaliaModule = module {
    // Runs on every injection: it indexes the registry by the class's simple name and hard-casts
    // the entry, so a missing or differently typed entry throws instead of yielding null.
    factory<AmaliaAudioUiModule> {
        val registry = AmaliaSdkRegistry
            .getInstance()
            .moduleRegistry
        val moduleKey = AmaliaAudioUiModule::class.java.simpleName
        registry[AmaliaModuleName(moduleKey)] as AmaliaAudioUiModule
    }

    // Resolves the module through the factory above each time, so the settings reflect whatever
    // instance the registry holds at injection time.
    factory<AmaliaAudioUiSettings> {
        get<AmaliaAudioUiModule>().settings
    }
}

// Tracking
private val trackingModule = module {
    // Declared single, so the item mapper and the embed view model share one tracker within this
    // Koin application.
    single {
        AudioUiInteractionTracker(
            dispatcher = get<MCDPGTrackingDispatcher>(),
            trackingEventBuilderFactory = get<AmaliaInteractionTrackingEventBuilderFactory>()
        )
    }
}

private val intentFactoryModule = module {
    factory {
        // As a factory, create() is called again for each injection.
        MCDPGAudioIntentFactory.create()
    }
}

/**
 * The opt-in is needed because the auth lookup below reaches Koin's scopeRegistry, which is marked
 * as internal API.
 */
@OptIn(KoinInternalApi::class)
private val authModule = module {
    // Both sub-mappers are bound under their own types, so the combined mapper below can fill both
    // parameters with plain get() calls.
    factory { AuthAudioContentMapper.AuthRadioContentMapper() }

    factory { AuthAudioContentMapper.AuthPodcastContentMapper() }

    factory {
        AuthAudioContentMapper(
            radioContentMapper = get(),
            podcastContentMapper = get()
        )
    }

    factory { GetAuthPodcastContentUsecase(authPodcastContentMapper = get(), getPodcastIdUsecase = get()) }

    factory { PodcastAuthGateToastFactory(context = androidContext(), stringProvider = get()) }

    factory {
        // The auth module is registered in the Amalia Koin context under its class name
        val koinContext = AmaliaKoinContext.getInstance()
        val className = AmaliaAuthModule::class.java.simpleName
        // The safe-call chain is null when the context has no koinApplication yet. The safe cast
        // gives null when the named definition is not an AmaliaAuthModule. Both cases end in the
        // same exception.
        val authModule = koinContext.koinApplication?.koin?.scopeRegistry?.rootScope
            ?.get<AmaliaModule<*>>(named(className)) as? AmaliaAuthModule
            ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started")
        AudioAuthGateStarter(
            authProvider = authModule.authProvider,
            authContentMapper = get(),
            monitor = get()
        )
    }
}

private val providersModule = module {
    factory {
        // Passes the MCDPGTrackerProperties object itself to the factory.
        AmaliaPodcastPlayerTrackingPropertiesProvider.Factory(MCDPGTrackerProperties)
    }

    // The first argument is the tracking properties factory bound just above.
    factory {
        AmaliaPodcastPlayerManagerProvider.Factory(
            get<AmaliaPodcastPlayerTrackingPropertiesProvider.Factory>(),
            playerManagerPool = get<PlayerManagerPool>()
        )
    }

    factory {
        EmbedSubtitleProvider(
            settings = get<AmaliaAudioUiSettings>(),
            context = androidContext(),
        )
    }
}

// Embeds
private val podcastPlaylistEmbedModule = module {
    factory {
        AmaliaPodcastPlaylistItemViewModelMapper(
            interactionTracker = get<AudioUiInteractionTracker>()
        )
    }

    // Both dispatchers share the CoroutineDispatcher type, so only their qualifiers tell the main
    // and IO ones apart.
    factory {
        AmaliaPodcastPlaylistEmbedViewModel(
            playerManagerProviderFactory = get(),
            repository = get<AmaliaPodcastPlaylistRepository>(),
            itemMapper = get<AmaliaPodcastPlaylistItemViewModelMapper>(),
            stringProvider = get<StringProvider>(),
            audioUiInteractionTracker = get<AudioUiInteractionTracker>(),
            audioAuthGateStarter = get<AudioAuthGateStarter>(),
            podcastMediaSourceFactory = get<MyChannelsPodcastMediaSource.Factory>(),
            mainDispatcher = get<CoroutineDispatcher>(qualifier = AmaliaQualifiers.MAIN_DISPATCHER),
            ioDispatcher = get<CoroutineDispatcher>(qualifier = AmaliaQualifiers.IO_DISPATCHER)
        )
    }
}

/**
 * Koin resolves definitions at get time, so a module here may depend on one listed after it.
 */
internal val audioModules = listOf(
    authModule,
    providersModule,
    trackingModule,
    podcastPlaylistEmbedModule,
    intentFactoryModule,
    amaliaModule,
)
