/*
 * Registers the audio queue's dependency graph with Koin, split into three modules that are
 * exposed together as one list. AmaliaAudioQueueHolder is a single, so the calculator and the
 * requester share one queue state, while the player, observer and play handlers are factories that
 * are built fresh on each lookup. The requester reads its holder from queueModule, so the modules
 * only work when they are loaded together.
 */
package nl.garnolin.mcdpg.amalia.audio.queue.di

import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueCalculator
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueHolder
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueModule
import nl.garnolin.mcdpg.amalia.audio.queue.autoplay.AutoPlayTriggerObserver
import nl.garnolin.mcdpg.amalia.audio.queue.player.AmaliaAudioQueuePlayer
import nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler.PlayQueueHandlerPlayable
import nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler.PlayQueueHandlerPodcast
import nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler.articleaudio.PlayQueueHandlerArticleAudioCommon
import nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler.articleaudio.PlayQueueHandlerArticleAudioId
import nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler.articleaudio.PlayQueueHandlerArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.audio.queue.request.AmaliaAudioQueueRequester
import nl.garnolin.mcdpg.amalia.audio.queue.request.AudioQueueRequestResolver
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner.AmaliaCurrentAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.player.audio.playercoordinator.MCDPGAudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The queue module is looked up in AmaliaModuleRegistry rather than constructed here. If nothing
 * is registered, error throws IllegalStateException the first time this single is resolved, not
 * when the module is loaded.
 */
public val amaliaModule: Module = module {
    single<AmaliaAudioQueueModule> {
        get<AmaliaModuleRegistry>().get(AmaliaAudioQueueModule::class)
            ?: error("No module registered for ${AmaliaAudioQueueModule::class}")
    }
}

public val queueRequesterModule: Module = module {
    // As a factory, every get builds a new resolver, but the requester single below keeps the one
    // it receives for its whole lifetime.
    factory<AudioQueueRequestResolver> {
        AudioQueueRequestResolver(
            repository = get(),
        )
    }

    // queueHolder resolves to the same AmaliaAudioQueueHolder single that the calculator in
    // queueModule uses. The ioDispatcher qualifier is needed because an unqualified get could not
    // tell the IO dispatcher apart from the main one.
    single<AmaliaAudioQueueRequester> {
        AmaliaAudioQueueRequester(
            queueHolder = get(),
            audioQueueRequestResolver = get(),
            ioDispatcher = get(
                qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher,
            ),
        )
    }
}

public val queueModule: Module = module {
    // Holds the shared queue state for every consumer. Making this a factory would give the
    // calculator and the requester separate queues.
    single<AmaliaAudioQueueHolder> {
        AmaliaAudioQueueHolder()
    }

    single<AmaliaAudioQueueCalculator> {
        AmaliaAudioQueueCalculator(
            queueHolder = get(),
            audioSharedPlayerOwnerHolder = get(),
        )
    }

    // Each lookup creates a new player with new handler instances, because the handlers are
    // factories too. The calculator it receives is still the shared single.
    factory<AmaliaAudioQueuePlayer> {
        AmaliaAudioQueuePlayer(
            calculator = get(),
            playQueueHandlerPodcast = get(),
            playQueueHandlerArticleAudioMetadata = get(),
            playQueueHandlerArticleAudioId = get(),
            playQueueHandlerPlayable = get(),
        )
    }

    // The observer receives its own AmaliaAudioQueuePlayer instance from the factory above, not
    // one shared with other callers.
    factory<AutoPlayTriggerObserver> {
        AutoPlayTriggerObserver(
            currentAudioPlayerProvider = get<AmaliaCurrentAudioPlayerProvider>(),
            queuePlayer = get(),
            mainDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        )
    }

    // Because this is a factory, the podcast, metadata and id handlers each get a separate common
    // instance. MCDPGAudioPlayerCoordinator is passed as an object reference, not through Koin.
    factory<PlayQueueHandlerArticleAudioCommon> {
        PlayQueueHandlerArticleAudioCommon(
            authCoreModule = get(),
            monitor = get<Monitor>(),
            audioConfigRepository = get(),
            playerCoordinator = MCDPGAudioPlayerCoordinator,
            mainDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        )
    }

    factory<PlayQueueHandlerPodcast> {
        PlayQueueHandlerPodcast(
            podcastRepository = get(),
            audioConfigRepository = get(),
            monitor = get<Monitor>(),
            playerCoordinator = MCDPGAudioPlayerCoordinator,
            podcastIntentResolver = get(),
            playQueueHandlerArticleAudioCommon = get(),
            mainDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            ioDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher),
        )
    }

    factory<PlayQueueHandlerArticleAudioMetadata> {
        PlayQueueHandlerArticleAudioMetadata(
            articleAudioRepository = get(),
            monitor = get<Monitor>(),
            mapper = get(),
            playQueueHandlerArticleAudioCommon = get(),
            ioDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher),
        )
    }

    factory<PlayQueueHandlerArticleAudioId> {
        PlayQueueHandlerArticleAudioId(
            intentResolver = get(),
            ioDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            playQueueHandlerArticleAudioCommon = get(),
        )
    }

    factory<PlayQueueHandlerPlayable> {
        PlayQueueHandlerPlayable(
            playerCoordinator = MCDPGAudioPlayerCoordinator,
        )
    }
}

/**
 * This list is the set to load. Leaving out queueModule would break resolution of
 * AmaliaAudioQueueRequester, which needs AmaliaAudioQueueHolder.
 */
public val audioQueueModules: List<Module> = listOf(
    amaliaModule,
    queueModule,
    queueRequesterModule,
)
