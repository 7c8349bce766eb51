/*
 * Koin dependency-injection wiring for the games destination, split into nine modules that
 * gamesDestinationModules gathers into one list for loading. Every definition here except the one
 * single in amaliaModule is a factory or a viewModel, so Koin builds a new instance on each plain
 * get() and caches nothing. Unqualified get() calls are matched by type when the instance is
 * created, so each requested type needs exactly one matching definition among the loaded modules.
 * The two CoroutineDispatcher instances are told apart only by the io and main qualifiers.
 * ViewModels that need runtime values take them from parameters supplied at the call site.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationAnalyticsEventFactory
import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationDefaultPropertiesProvider
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPointPosition
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaNewsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaFeedbackRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetRecentlyPlayedGamesUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint.AmaliaGetDynamicTouchPointByPositionUsecase
import nl.garnolin.mcdpg.amalia.destination.games.error.SnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.games.feature.bundle.BundleViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsUsecase
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsViewStateConverter
import nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint.DynamicTouchPointViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore.ExploreViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.player.GamePlayerHostViewModel
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestination
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestinationBackstackFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.carouselchip.CarouselChipsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.coachmark.CoachMarkThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.cta.CtaThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dialog.DialogThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.divider.DividerThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dynamictouchpoint.DynamicBundleGameItemThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dynamictouchpoint.DynamicBundleThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem.GameItemThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gamestate.GameStateThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeNewsItemDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeNewsItemsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomePlaylistsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.MaterialThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.BundlePageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.BundlePageThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.DetailPageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.DetailPageThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.push.PushThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.section.SectionThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.skeleton.SkeletonThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.spotlight.SpotlightThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.tab.TabsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar.ToolbarThemeData
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationDefaultPropertiesProviderImpl
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationTrackingDispatcher
import nl.garnolin.mcdpg.amalia.destination.games.tracking.bundle.GamesDestinationBundleInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.detail.GamesDestinationDetailInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.dynamictouchpoint.GamesDynamicTouchPointInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.GamesDestinationHomeInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.PositionListInPageCalculator
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Yields the games destination module object held by the registry, so the shared registry and this
 * Koin graph hand out the same instance.
 */
val amaliaModule =
    module {
        // As a single, the registry lookup runs on the first request and the result is reused
        // afterwards, so the registry must already hold the module when that first request comes.
        single {
            // The registry is keyed by KClass and may return null here; checkNotNull handles that
            // case on the next line.
            val module = get<AmaliaModuleRegistry>().get(AmaliaDestinationGamesModule::class)
            // A missing entry throws IllegalStateException with the class in the message. The cast
            // fixes the lambda's result type, which is the type Koin registers this single under,
            // so get<AmaliaDestinationGamesModule>() in ExploreViewModel finds it. An entry of
            // another type would throw ClassCastException instead.
            checkNotNull(module) { "No module registered for ${AmaliaDestinationGamesModule::class}" } as AmaliaDestinationGamesModule
        }
    }

val usecaseModule =
    module {
        // All three constructor arguments are resolved by type, and DetailsViewModel receives a
        // new DetailsUsecase each time it is built.
        factory { DetailsUsecase(get(), get(), get()) }
    }

val uiModule =
    module {
        // The single dependency is matched by type, and each request gets a fresh factory.
        factory { SnackbarVisualsFactory(get()) }
        // Has no dependencies, so it can be resolved anywhere in the graph.
        factory { NavigationDestinationBackstackFactory() }
    }

val viewStateConverterModule =
    module {
        // Has no dependencies, and each DetailsViewModel gets its own converter.
        factory { DetailsViewStateConverter() }
    }

val viewModelModule =
    module {
        // The one argument is matched by type, so exactly one loaded definition may fit
        // HomeViewModel's constructor parameter.
        viewModel { HomeViewModel(get()) }
        // Explicit type arguments keep each lookup unambiguous. The argument order must match the
        // constructor: the io dispatcher comes before the games module, and the main dispatcher
        // comes last.
        viewModel {
            ExploreViewModel(
                get<AmaliaGetRecentlyPlayedGamesUsecase>(),
                get<AmaliaNewsRepository>(),
                get<AmaliaGamesDestinationRepository>(),
                get<GamesDestinationHomeInteractionTrackingReducer>(),
                get<AmaliaGamesDestinationReporting>(),
                get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
                get<AmaliaDestinationGamesModule>(),
                get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            )
        }
        // Koin matches destructured parameters by position, so the caller must pass the aid string
        // first and the variant second in parametersOf. A missing parameter or a wrong type fails
        // when the ViewModel is created, not at startup.
        viewModel { (aid: String, variant: NavigationDestination.Details.Variant) ->
            DetailsViewModel(
                aid,
                variant,
                get<DetailsUsecase>(),
                get<DetailsViewStateConverter>(),
                get<AmaliaFeedbackRequestStateUsecase>(),
                get<GamesDestinationDetailInteractionTrackingReducer>(),
                get<AmaliaGamesDestinationReporting>(),
                get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
                get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            )
        }
        // The caller must supply the bundle id as the only parameter. Everything else comes from
        // the graph, with the io and main dispatchers picked by qualifier.
        viewModel { (bundleId: String) ->
            BundleViewModel(
                bundleId,
                get<AmaliaGamesDestinationRepository>(),
                get<GamesDestinationBundleInteractionTrackingReducer>(),
                get<AmaliaGamesDestinationReporting>(),
                get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
                get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            )
        }
        // Takes no parameters or dependencies.
        viewModel { GamePlayerHostViewModel() }
        // The position is the only runtime parameter and must be passed as a
        // DynamicTouchPointPosition. The use case fetches touch-point data for that position, and
        // the io and main dispatchers are resolved by qualifier as in the other ViewModels.
        viewModel { (dynamicTouchPointPosition: DynamicTouchPointPosition) ->
            DynamicTouchPointViewModel(
                dynamicTouchPointPosition,
                get<AmaliaGetDynamicTouchPointByPositionUsecase>(),
                get<GamesDynamicTouchPointInteractionTrackingReducer>(),
                get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
                get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            )
        }
    }

val analyticsGenerator =
    module {
        // The explicit type argument registers the Impl under the
        // GamesDestinationDefaultPropertiesProvider interface, so get() calls that ask for the
        // interface find it. Without it, only the Impl type would be bound.
        factory<GamesDestinationDefaultPropertiesProvider> {
            GamesDestinationDefaultPropertiesProviderImpl(
                get(),
            )
        }
        // The one dependency is matched by type and may be the default-properties provider defined
        // just above.
        factory {
            GamesDestinationAnalyticsEventFactory(
                get(),
            )
        }
    }

/**
 * Each screen-size provider takes one dependency, matched by type, and is rebuilt on every
 * request.
 */
val screenSizeProviderModule =
    module {
        factory { HomePageScreenSizeDimensionProvider(get()) }
        factory { DetailPageScreenSizeDimensionProvider(get()) }
        factory { BundlePageScreenSizeDimensionProvider(get()) }
    }

/**
 * Because every entry is a factory, each lookup of ThemeDataFactory or ThemeDataProvider builds
 * the whole chain of theme factories again, not a shared copy.
 */
val themeModule =
    module {
        // FontFamilyFactory and the argument-free DividerThemeData and SkeletonThemeData factories
        // are the leaves of this graph, needing nothing from Koin.
        factory { FontFamilyFactory() }
        factory { ColorFactory(get()) }
        factory { ToolbarThemeData.Factory(get(), get()) }
        factory { TabsThemeData.Factory(get(), get()) }
        factory { MaterialThemeData.Factory(get()) }
        factory { GameItemThemeData.Factory(get(), get()) }
        factory { HomeRecentlyPlayedDimensionsThemeData.Factory(get()) }
        factory { HomeRecentlyPlayedThemeData.Factory(get()) }
        factory { HomeShortBundlesDimensionsThemeData.Factory(get()) }
        factory { HomeShortBundlesThemeData.Factory(get()) }
        factory { HomeFeaturedDimensionsThemeData.Factory(get()) }
        // Three dependencies are matched by type, so adding a definition whose type matches one of
        // these constructor parameters would make that lookup ambiguous.
        factory {
            HomeNewsItemsThemeData.Factory(
                get(),
                get(),
                get(),
            )
        }
        factory { HomeNewsItemDimensionsThemeData.Factory(get()) }
        factory { HomeFeaturedThemeData.Factory(get()) }
        factory { HomePlaylistsThemeData.Factory(get()) }
        factory { DetailPageThemeData.Factory(get()) }
        factory { BundlePageThemeData.Factory(get()) }
        factory { CtaThemeData.Factory(get(), get()) }
        factory { DividerThemeData.Factory() }
        factory { SkeletonThemeData.Factory() }
        factory { GameStateThemeData.Factory(get()) }
        factory { DialogThemeData.Factory(get(), get()) }
        factory { CarouselChipsThemeData.Factory(get()) }
        factory { SpotlightThemeData.Factory(get(), get(), get()) }
        factory { SectionThemeData.Factory(get(), get()) }
        factory { PushThemeData.Factory(get()) }
        // Like HomeNewsItemsThemeData.Factory, this factory takes three dependencies that Koin
        // matches by type.
        factory {
            DynamicBundleThemeData.Factory(
                get(),
                get(),
                get(),
            )
        }
        // DynamicBundleGameItemThemeData.Factory is not passed to ThemeDataFactory directly, so
        // only type-based get() calls in other constructors can pick it up.
        factory {
            DynamicBundleGameItemThemeData.Factory(
                get(),
                get(),
            )
        }
        factory { CoachMarkThemeData.Factory(get(), get()) }
        // These 22 typed lookups must follow the ThemeDataFactory constructor's parameter order.
        // The explicit types keep positions from silently swapping when two parameters would
        // otherwise infer the same type.
        factory {
            ThemeDataFactory(
                get<ToolbarThemeData.Factory>(),
                get<TabsThemeData.Factory>(),
                get<MaterialThemeData.Factory>(),
                get<GameItemThemeData.Factory>(),
                get<HomeRecentlyPlayedThemeData.Factory>(),
                get<HomeNewsItemsThemeData.Factory>(),
                get<HomePlaylistsThemeData.Factory>(),
                get<HomeFeaturedThemeData.Factory>(),
                get<CtaThemeData.Factory>(),
                get<DividerThemeData.Factory>(),
                get<SkeletonThemeData.Factory>(),
                get<GameStateThemeData.Factory>(),
                get<DialogThemeData.Factory>(),
                get<CarouselChipsThemeData.Factory>(),
                get<SpotlightThemeData.Factory>(),
                get<SectionThemeData.Factory>(),
                get<DetailPageThemeData.Factory>(),
                get<BundlePageThemeData.Factory>(),
                get<HomeShortBundlesThemeData.Factory>(),
                get<PushThemeData.Factory>(),
                get<DynamicBundleThemeData.Factory>(),
                get<CoachMarkThemeData.Factory>(),
            )
        }

        // Both arguments are matched by type, so the ThemeDataFactory defined above is rebuilt
        // each time a ThemeDataProvider is created.
        factory { ThemeDataProvider(get(), get()) }
    }

val trackingModule =
    module {
        // Wraps the general AmaliaTrackingDispatcher. None of these nine modules defines that
        // type, so this factory fails at creation unless some loaded module supplies it.
        factory { GamesDestinationTrackingDispatcher(get<AmaliaTrackingDispatcher>()) }
        // Three dependencies are matched by type, and ExploreViewModel receives a new reducer on
        // each creation.
        factory {
            GamesDestinationHomeInteractionTrackingReducer(
                get(),
                get(),
                get(),
            )
        }
        // The detail, bundle and touch-point reducers each take two type-matched dependencies and
        // are rebuilt for every ViewModel that asks.
        factory {
            GamesDestinationDetailInteractionTrackingReducer(
                get(),
                get(),
            )
        }
        factory {
            GamesDestinationBundleInteractionTrackingReducer(
                get(),
                get(),
            )
        }
        factory {
            GamesDynamicTouchPointInteractionTrackingReducer(
                get(),
                get(),
            )
        }
        // Has no dependencies, and each request gets a new calculator.
        factory { PositionListInPageCalculator() }
    }

/**
 * Koin resolves definitions when get() is called, not when modules load, so the order of this list
 * does not matter as long as every module is loaded together.
 */
val gamesDestinationModules =
    listOf(
        amaliaModule,
        usecaseModule,
        viewStateConverterModule,
        viewModelModule,
        uiModule,
        screenSizeProviderModule,
        themeModule,
        trackingModule,
        analyticsGenerator,
    )
