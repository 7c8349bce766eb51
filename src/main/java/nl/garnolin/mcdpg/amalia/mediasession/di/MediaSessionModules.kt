/*
 * Builds the Koin dependency graph for the media session feature as two modules combined into
 * mediaSessionModules. The first takes the AmaliaMediaSessionModule already registered with the
 * SDK registry and exposes it and its settings. The second builds the notification,
 * library-service, browser and player-forwarding objects, resolving constructor arguments by type
 * from the same container. Singletons such as the session controller adapter are shared by every
 * object that asks for them, while factory entries give a new instance per request. The context,
 * main dispatcher and string provider are declared in neither module, so the container must also
 * load modules that supply them.
 */
package nl.garnolin.mcdpg.amalia.mediasession.di

import android.content.ComponentName
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.media3.session.DefaultMediaNotificationProvider
import nl.garnolin.mcdpg.amalia.mediasession.AmaliaMediaSessionModule
import nl.garnolin.mcdpg.amalia.mediasession.AmaliaMediaSessionSettings
import nl.garnolin.mcdpg.amalia.mediasession.AmaliaPlayerManagerSessionRepository
import nl.garnolin.mcdpg.amalia.mediasession.library.AmaliaLibraryCallbackForwarder
import nl.garnolin.mcdpg.amalia.mediasession.library.AmaliaMediaBrowserWrapper
import nl.garnolin.mcdpg.amalia.mediasession.library.AmaliaMediaLibraryService
import nl.garnolin.mcdpg.amalia.mediasession.library.AmaliaMediaLibraryServiceState
import nl.garnolin.mcdpg.amalia.mediasession.library.AmaliaMediaLibraryUsecase
import nl.garnolin.mcdpg.amalia.mediasession.library.AmaliaMediaSessionResumptionRepository
import nl.garnolin.mcdpg.amalia.mediasession.library.AmaliaMediaSessionServiceListener
import nl.garnolin.mcdpg.amalia.mediasession.library.PackageValidator
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaCommandButtonMapper
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaCustomActionRegistry
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaCustomButtonFactory
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaMediaNotificationIntentProvider
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaMediaNotificationProvider
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaSessionControllerAdapter
import nl.garnolin.mcdpg.amalia.mediasession.playermanager.MediaSessionPlayerManagerForwarder
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaQualifiers
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleName
import org.koin.dsl.module

/**
 * Exposes the [AmaliaMediaSessionModule] registered in the SDK module registry, and its settings.
 */
private val amaliaModule = module {
    single<AmaliaMediaSessionModule> {
        // The registry key is built from the simple class name; if the lookup yields anything
        // other than an AmaliaMediaSessionModule, including null, the cast throws when this
        // singleton is first requested.
        AmaliaSdkRegistry.getInstance()
            .moduleRegistry[AmaliaModuleName(AmaliaMediaSessionModule::class.java.simpleName)] as AmaliaMediaSessionModule
    }

    single<AmaliaMediaSessionSettings> {
        // The lookup is repeated here instead of resolving the singleton above, so the same key
        // and cast rules apply independently.
        val module = AmaliaSdkRegistry.getInstance()
            .moduleRegistry[AmaliaModuleName(AmaliaMediaSessionModule::class.java.simpleName)] as AmaliaMediaSessionModule
        // The settings object returned on the first request is kept and reused for every later
        // request in this container.
        module.settings
    }
}

/**
 * @see mediaSessionModules
 */
private val mediaSessionModule = module {

    // <editor-fold desc="AmaliaMediaNotificationProvider dependencies">
    factory<DefaultMediaNotificationProvider> {
        // Uses the builder's defaults and creates a new provider on every request, so no state is
        // shared between users.
        DefaultMediaNotificationProvider.Builder(get<Context>()).build()
    }

    factory<AmaliaCommandButtonMapper> {
        // A factory, so each consumer, such as AmaliaCustomButtonFactory, receives its own mapper.
        AmaliaCommandButtonMapper(
            settings = get()
        )
    }

    factory<AmaliaCustomButtonFactory> {
        AmaliaCustomButtonFactory(
            playbackSpeedRepository = get(),
            commandButtonMapper = get()
        )
    }
    // </editor-fold>

    // <editor-fold desc="AmaliaMediaLibraryService dependencies">
    factory<AmaliaMediaSessionResumptionRepository> {
        // The cache is not declared in these two modules and must come from another loaded module.
        AmaliaMediaSessionResumptionRepository(
            cache = get()
        )
    }

    factory<AmaliaMediaLibraryUsecase> {
        // Depends on the session repository and the pool, holder and player resolved from the
        // container, and a new use case is built per request.
        AmaliaMediaLibraryUsecase(
            playerManagerSessionRepository = get(),
            libraryCallbackRegistry = get(),
            mediaSessionPlayer = get(),
            playerManagerPool = get(),
            serviceHolder = get(),
        )
    }

    single<AmaliaMediaNotificationIntentProvider> {
        AmaliaMediaNotificationIntentProvider()
    }

    single<AmaliaCustomActionRegistry> {
        AmaliaCustomActionRegistry()
    }

    single<AmaliaMediaLibraryServiceState> {
        AmaliaMediaLibraryServiceState()
    }

    single<AmaliaSessionControllerAdapter> {
        // Being a singleton, this one adapter is shared by the callback forwarder, the player
        // manager forwarder and every notification provider built by the factory below.
        AmaliaSessionControllerAdapter(
            customButtonFactory = get(),
            sessionRepository = get(),
            libraryServiceState = get(),
        )
    }

    single<AmaliaLibraryCallbackForwarder> {
        // Receives the singleton adapter and action registry but a fresh button mapper from the
        // factory entry.
        AmaliaLibraryCallbackForwarder(
            sessionControllerAdapter = get(),
            amaliaCustomActionRegistry = get(),
            buttonMapper = get(),
        )
    }

    single<AmaliaPlayerManagerSessionRepository> {
        // Created once per container, so every consumer resolving this type shares one session
        // repository.
        AmaliaPlayerManagerSessionRepository()
    }
    // </editor-fold>

    // <editor-fold desc="AmaliaMediaBrowserWrapper dependencies">
    single<AmaliaMediaBrowserWrapper> {
        // ComponentName takes its package from the context and points at
        // AmaliaMediaLibraryService, so the browser wrapper targets the library service of this
        // application.
        AmaliaMediaBrowserWrapper(
            context = get(),
            componentName = ComponentName(get<Context>(), AmaliaMediaLibraryService::class.java),
        )
    }
    // </editor-fold>

    // <editor-fold desc="MediaSessionPlayerManagerForwarder dependencies">
    single<MediaSessionPlayerManagerForwarder> {
        // The dispatcher is resolved by the MAIN_DISPATCHER qualifier because a plain get would
        // not choose among several dispatcher bindings.
        MediaSessionPlayerManagerForwarder(
            context = get(),
            playerManagerPool = get(),
            playerManagerSessionRepository = get(),
            sessionControllerAdapter = get(),
            mediaSessionResumptionRepository = get(),
            mainDispatcher = get(qualifier = AmaliaQualifiers.MAIN_DISPATCHER),
            settings = get()
        )
    }
    // </editor-fold>

    // NotificationManagerCompat
    factory<NotificationManagerCompat> {
        // Wraps the context in a new compat manager on each request.
        NotificationManagerCompat.from(get<Context>())
    }

    // <editor-fold desc="AmaliaMediaSessionServiceListener dependencies">
    factory<AmaliaMediaNotificationProvider> {
        // The adapter is the shared singleton while the context, settings, notification manager
        // and string provider are resolved per request.
        AmaliaMediaNotificationProvider(
            context = get(),
            mediaSessionSettings = get(),
            amaliaSessionControllerAdapter = get(),
            notificationManager = get(),
            stringProvider = get(),
        )
    }
    // </editor-fold>

    // <editor-fold desc="PackageValidator dependencies">
    factory<PackageValidator> {
        // A new validator is built from the context each time one is requested.
        PackageValidator(get<Context>())
    }
    // </editor-fold>

    // AmaliaMediaSessionServiceListener
    factory<AmaliaMediaSessionServiceListener> {
        // Built per request, and it receives its own notification provider and notification
        // manager from the factory entries above.
        AmaliaMediaSessionServiceListener(
            context = get(),
            notificationProvider = get(),
            notificationManagerCompat = get(),
            settings = get(),
            stringProvider = get(),
        )
    }
}

/**
 * Koin modules that wire the dependencies of the Amalia mediasession module.
 *
 * Factories: [DefaultMediaNotificationProvider], [AmaliaCommandButtonMapper], [AmaliaCustomButtonFactory],
 * [AmaliaMediaSessionResumptionRepository], [AmaliaMediaLibraryUsecase], [NotificationManagerCompat],
 * [AmaliaMediaNotificationProvider], [PackageValidator] and [AmaliaMediaSessionServiceListener].
 *
 * Singletons: [AmaliaMediaNotificationIntentProvider], [AmaliaCustomActionRegistry],
 * [AmaliaMediaLibraryServiceState], [AmaliaSessionControllerAdapter], [AmaliaLibraryCallbackForwarder],
 * [AmaliaPlayerManagerSessionRepository], [AmaliaMediaBrowserWrapper] and [MediaSessionPlayerManagerForwarder],
 * plus the registered [AmaliaMediaSessionModule] and its [AmaliaMediaSessionSettings].
 *
 * [MediaSessionPlayerManagerForwarder] receives the dispatcher qualified with [AmaliaQualifiers.MAIN_DISPATCHER].
 */
val mediaSessionModules = listOf(amaliaModule, mediaSessionModule)
