/*
 * Wires the Amalia player engine into Koin by declaring how each core service, network call,
 * monitor and media-source preparer is built from other registered definitions. Settings are read
 * from the SDK registry whenever they are requested. The repository, player pool and media session
 * requester are shared single instances, while calls, monitors and preparers are built new on each
 * request. Dependencies qualified with AmaliaQualifiers choose between the main and IO
 * dispatchers, and unqualified get() calls resolve by type. Nothing here runs until engineModules
 * is loaded into a Koin application that has an Android context.
 */
package nl.garnolin.mcdpg.amalia.di

import nl.garnolin.mcdpg.amalia.core.AmaliaCoreModule
import nl.garnolin.mcdpg.amalia.core.AmaliaCoreSettings
import nl.garnolin.mcdpg.amalia.core.data.api.client.RetrofitFactory
import nl.garnolin.mcdpg.amalia.core.data.repo.AmaliaGetPodcastIdUsecase
import nl.garnolin.mcdpg.amalia.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.MyChannelsPodcastCall
import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.MyChannelsVideoCall
import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.OmnyStudioClipCall
import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.OmnyStudioPlaylistCall
import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.RecommendationsCall
import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.TargetGameAdCall
import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.TargetVideoAdCall
import nl.garnolin.mcdpg.amalia.core.monitoring.MonitorReducerFactory
import nl.garnolin.mcdpg.amalia.core.monitoring.SentryContextFactory
import nl.garnolin.mcdpg.amalia.core.monitoring.SentryHandlerFactory
import nl.garnolin.mcdpg.amalia.core.monitoring.StateMachineTrackingFactory
import nl.garnolin.mcdpg.amalia.core.player.MediaSessionRequester
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.core.player.exo.preparer.RadioMediaSourcePreparer
import nl.garnolin.mcdpg.amalia.mediasource.mediaitem.AmaliaMediaItemFactory
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.monitoring.sentry.SentryMonitor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaQualifiers
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleName
import nl.garnolin.mcdpg.amalia.state.ContentMetadata
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

private val settingsModule = module {
    // Each injection looks the module up again by its class's simple name, so callers get whatever
    // the registry holds at that moment. If nothing is registered under that name, or the entry is
    // another type, the non-null cast throws.
    factory<AmaliaCoreModule> {
        AmaliaSdkRegistry.getInstance().moduleRegistry.get(
            AmaliaModuleName(AmaliaCoreModule::class.java.simpleName)
        ) as AmaliaCoreModule
    }

    factory<AmaliaCoreSettings> {
        get<AmaliaCoreModule>().settings
    }
}

private val coreModule = module {
    single {
        RetrofitFactory()
    }

    // One repository is shared for the life of the Koin container. Its first argument is the IO
    // dispatcher, and the other three are resolved by type.
    single {
        AmaliaRepository(
            get(AmaliaQualifiers.IO_DISPATCHER),
            get(),
            get(),
            get(),
        )
    }

    single {
        PlayerManagerPool()
    }

    single {
        MediaSessionRequester()
    }
}

private val callModule = module {
    factory {
        MyChannelsPodcastCall(
            get(),
            get()
        )
    }

    factory {
        MyChannelsVideoCall(
            get(),
            get()
        )
    }

    factory {
        OmnyStudioClipCall(
            get(),
            get()
        )
    }

    factory {
        OmnyStudioPlaylistCall(
            get(),
            get()
        )
    }

    // Both dispatchers share a type, so only the qualifiers tell them apart. The main dispatcher
    // must stay in the third position and the IO dispatcher in the fourth, as they are here and in
    // RecommendationsCall.
    factory {
        TargetGameAdCall(
            get(),
            get(),
            get(AmaliaQualifiers.MAIN_DISPATCHER),
            get(AmaliaQualifiers.IO_DISPATCHER)
        )
    }

    factory {
        TargetVideoAdCall(
            get(),
            get(),
        )
    }

    factory {
        RecommendationsCall(
            get(),
            get(),
            get(AmaliaQualifiers.MAIN_DISPATCHER),
            get(AmaliaQualifiers.IO_DISPATCHER)
        )
    }

    factory {
        AmaliaGetPodcastIdUsecase(
            get()
        )
    }
}

private val factoriesModule = module {
    factory {
        ContentMetadata.Factory(
            get()
        )
    }
}

private val preparersModule = module {
    // The player manager is not taken from the container but from the caller's parameters, so
    // resolving this preparer without passing one fails.
    factory { parameters ->
        RadioMediaSourcePreparer(
            playerManager = parameters.get(),
            mediaItemFactory = get(),
            deviceIdProvider = get()
        )
    }
}

private val monitoringModule = module {

    // The type registered is whatever create() returns, not the factory itself; every request
    // builds a new factory and calls create() on it.
    factory {
        SentryContextFactory(
            get(),
            get(),
            get(),
            get(),
            get()
        ).create()
    }

    factory {
        // androidContext() only works if the Koin application was started with an Android context,
        // and resolution throws otherwise.
        SentryHandlerFactory(
            androidContext(),
            get(),
            get(),
            get(),
            get()
        ).create()
    }

    factory<Monitor> {
        SentryMonitor(
            get(),
            get()
        )
    }

    factory {
        MonitorReducerFactory(
            get(),
            get()
        ).create()
    }

    factory {
        StateMachineTrackingFactory(
            get(),
            get()
        )
    }
}

private val mediaItemRepoModule = module {
    single {
        AmaliaMediaItemFactory()
    }
}

/**
 * Koin builds each definition only when it is first requested, so this list order does not set the
 * order in which objects are created.
 */
val engineModules = listOf(
    settingsModule,
    monitoringModule,
    coreModule,
    callModule,
    factoriesModule,
    preparersModule,
    mediaItemRepoModule
)
