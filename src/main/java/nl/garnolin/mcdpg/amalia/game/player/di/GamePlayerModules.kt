/*
 * Registers the game player's dependencies with Koin, grouped into modules that are gathered in
 * gameUiModules so they can be loaded together. Most bindings are factories, so each lookup builds
 * a new instance. The registered AmaliaGamePlayerModule, the polymorphic Json and the debug
 * repository are singles, created once and then shared. Several factories take runtime arguments,
 * such as a config or a callback, which the caller must pass through parametersOf in the declared
 * order. Qualifiers choose among same-typed values such as the dispatchers, the main looper, the
 * ad HTTP client and the Json.
 */
package nl.garnolin.mcdpg.amalia.game.player.di

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.game.player.AmaliaGamePlayerModule
import nl.garnolin.mcdpg.amalia.game.player.core.GameAdExoPlayerFactory
import nl.garnolin.mcdpg.amalia.game.player.core.GameAdPlayerFactory
import nl.garnolin.mcdpg.amalia.game.player.core.GameAdsLoaderFactory
import nl.garnolin.mcdpg.amalia.game.player.data.api.GameAdApi
import nl.garnolin.mcdpg.amalia.game.player.data.mapper.GameAdMapper
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.data.usecase.GetGameAdUseCase
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdViewModel
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.GameContainerViewModel
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaInGameStatusDataConverter
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.PgsdkStartParamsProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.JsPgsdkEventsListener
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.JsPgsdkJsonSerialFormatFactory
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.ReceivableGameEventMapper
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.TransmittableGameEventMapper
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.GamePlayerTracker
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameJavascriptProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameWebViewClientProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameWebViewViewModel
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.GameWebPageMonitor
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugRepository
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.GameWebViewDebugDataConverter
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.LocalStorageVerifier
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.ScreenshotVerifier
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.statewebview.SimpleStateWebViewViewModel
import nl.garnolin.mcdpg.amalia.game.player.router.LinkRouter
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.platform.di.AmaliaKoinQualifierUtilPlatform
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaLifecycle
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val amaliaModule: Module = module {
    // The registry lookup happens on the first resolution and is then cached. If nothing is
    // registered for this class, that first lookup throws an IllegalStateException with the class
    // name, and so does every definition below that depends on it.
    single<AmaliaGamePlayerModule> {
        get<AmaliaModuleRegistry>().get(AmaliaGamePlayerModule::class)
            ?: error("No module registered for ${AmaliaGamePlayerModule::class}")
    }
}

val dataModule: Module = module {
    // The qualifier picks the ad-specific HTTP client instead of any default client. The second
    // argument is resolved unqualified.
    factory<GameAdApi> { GameAdApi(get(AmaliaKoinQualifierNetwork.adHttpClient), get()) }
    factory<GetGameAdUseCase> { GetGameAdUseCase(get()) }
}

val playerModule: Module = module {
    factory<HttpDataSource.Factory> {
        // Media3 turns off cross-protocol redirects by default. Turning them on lets ad media
        // follow HTTP-to-HTTPS redirects and the reverse.
        DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
    }
    factory<DataSource.Factory> {
        // DefaultDataSource handles local schemes itself and hands http(s) URIs to the HTTP
        // factory resolved above.
        DefaultDataSource.Factory(androidContext(), get<HttpDataSource.Factory>())
    }
    factory<GameAdExoPlayerFactory> { GameAdExoPlayerFactory(get(), get(AmaliaKoinQualifierUtilPlatform.mainLooper)) }
    // The IMA SDK factory comes from its static instance on every resolution rather than from
    // Koin.
    factory<GameAdsLoaderFactory> { GameAdsLoaderFactory(androidContext(), ImaSdkFactory.getInstance(), get(), get()) }
    factory<GameAdPlayerFactory> { GameAdPlayerFactory(androidContext(), get(), get()) }
}

val serializationModule: Module = module {
    factory<JsPgsdkJsonSerialFormatFactory> { JsPgsdkJsonSerialFormatFactory() }
    // The factory instance is created only to produce this Json. Because the binding is a single,
    // that happens once, and both event mappers below receive the same Json through this
    // qualifier.
    single<Json>(AmaliaKoinQualifierGamePlayer.jsGamePolymorphicJson) { get<JsPgsdkJsonSerialFormatFactory>().polymorphicJson }
}

val gameRouterModule: Module = module {
    factory<LinkRouter> {
        LinkRouter(
            gameUiModule = get(),
            amaliaLifecycle = AmaliaLifecycle,
        )
    }
}

val gameViewModule: Module = module {
    factory<ReceivableGameEventMapper> { ReceivableGameEventMapper(get(AmaliaKoinQualifierGamePlayer.jsGamePolymorphicJson)) }
    factory<GameAdMapper> { GameAdMapper(module = get()) }
    factory<TransmittableGameEventMapper> { TransmittableGameEventMapper(get(AmaliaKoinQualifierGamePlayer.jsGamePolymorphicJson)) }
    // The config has no binding, so every lookup must pass it as its only parameter.
    factory<PgsdkStartParamsProvider> { (config: AmaliaGameConfig) -> PgsdkStartParamsProvider(config) }
    factory<GameJavascriptProvider> { GameJavascriptProvider(get()) }
    // The caller supplies the JS event handler. The main and IO dispatchers are injected by
    // qualifier.
    factory<JsPgsdkEventsListener> { (jsEventHandler: (Any?) -> Unit) -> JsPgsdkEventsListener(jsEventHandler, get(), get(AmaliaKoinQualifierUtilKotlin.mainDispatcher), get(AmaliaKoinQualifierUtilKotlin.ioDispatcher)) }
    factory<GameWebViewClientProvider> { GameWebViewClientProvider(get(), get()) }
    // The sendEvent callback becomes the tracker factory's onTrackEvent.
    factory<GamePlayerTracker.Factory> { (sendEvent: (Any?) -> Unit) ->
        GamePlayerTracker.Factory(
            onTrackEvent = sendEvent,
            delayedLoopableTaskFactory = get()
        )
    }
    factory<SimpleStateWebViewViewModel> { SimpleStateWebViewViewModel() }
    // The callback is passed on through a nested parametersOf to whatever resolves the second
    // constructor argument. That definition must therefore accept exactly one lambda parameter.
    factory<GameContainerViewModel> { (config: AmaliaGameConfig, onTransmitMessageEvent: (Any?) -> Unit) ->
        GameContainerViewModel(config, get { parametersOf(onTransmitMessageEvent) }, get())
    }
    factory<GameWebViewViewModel> { (config: AmaliaGameConfig) ->
        GameWebViewViewModel(
            config = config,
            gameWebPageMonitor = get(),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        )
    }
    // The four unqualified arguments are positional, so their order must match the GameAdViewModel
    // constructor, with config last.
    factory<GameAdViewModel> { (config: AmaliaGameConfig) ->
        GameAdViewModel(
            get(),
            get(),
            get(),
            get(),
            config,
        )
    }
}

val converterModule: Module = module {
    factory { AmaliaInGameStatusDataConverter() }
}

val monitorModule: Module = module {
    // Each monitor gets its own new pair of verifiers. Getting the bitmap logger here requires
    // amaliaModule and a registered AmaliaGamePlayerModule, or resolution fails.
    factory { GameWebPageMonitor(
        setOf(
            LocalStorageVerifier(),
            ScreenshotVerifier(
                bitmapLogger = get<AmaliaGamePlayerModule>().debugBitmapLogger,
                mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
                ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher)
            )
        ),
        debugRepository = get(),
        debugDataConverter = get(),
        ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
        mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
    ) }
}

val debugModule = module {
    // As a single, this one repository is shared by every GameWebPageMonitor, even though each
    // monitor is a new instance.
    single { AmaliaGameWebViewDebugRepository() }
    factory { GameWebViewDebugDataConverter() }
}

/**
 * Definitions here resolve one another across modules, for example monitorModule uses debugModule
 * and amaliaModule. So loading only some of these modules leaves lookups failing at runtime.
 */
val gameUiModules = listOf(
    amaliaModule,
    dataModule,
    playerModule,
    serializationModule,
    gameViewModule,
    gameRouterModule,
    converterModule,
    monitorModule,
    debugModule,
)
