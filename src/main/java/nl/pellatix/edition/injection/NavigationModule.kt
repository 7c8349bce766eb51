/*
 * Assembles the deeplink pipeline and launch routing for the app-wide graph. The host resolver and
 * the brand feed DeeplinkMatcher. The matcher, a URL extractor and the login check form the
 * destination converter, which the startup handler wraps. Because every provider is unscoped, each
 * injection point builds its own chain of these objects, including separate extractor instances.
 * The launch resolver combines the API host repository with the onboarding check, and the paywall
 * router combines the router with the authentication helper and the login check.
 */
package nl.pellatix.edition.injection

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.component.navigation.DeeplinkDestinationConverterImpl
import nl.pellatix.edition.component.navigation.DeeplinkMatcher
import nl.pellatix.edition.component.navigation.DeeplinkUrlExtractor
import nl.pellatix.edition.component.navigation.StartupDeeplinkHandlerImpl
import nl.pellatix.edition.domain.onboarding.IsOnboardingShownUseCase
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper
import nl.pellatix.edition.navigation.DeeplinkDestinationConverter
import nl.pellatix.edition.navigation.Router
import nl.pellatix.edition.navigation.StartupDeeplinkHandler
import nl.pellatix.edition.temptation.presentation.PayWallRouter
import nl.pellatix.edition.ui.marketingposition.PayWallRouterImpl
import nl.pellatix.edition.ui.compose.navigation.DeeplinkToNavigationEventMapper
import nl.pellatix.edition.ui.main.LaunchStateResolver
import nl.pellatix.edition.ui.main.LaunchStateResolverImpl
import nl.pellatix.edition.util.hostresolver.instance
import nl.pellatix.network.httpnetwork.ApiHostRepo
import nl.pellatix.network.httpnetwork.ApiHostResolver

@Module
@InstallIn(SingletonComponent::class)
interface NavigationModule {

    companion object {
        /**
         * Any sharing of the resolver comes from the instance helper, not from a Hilt scope.
         */
        @Provides
        fun provideApiHostResolver(
            @ApplicationContext context: Context
        ): ApiHostResolver = ApiHostResolver.instance(context)

        @Provides
        fun provideDeeplinkUrlExtractor(brand: DpgBrand) = DeeplinkUrlExtractor(brand)

        /**
         * The extractor binding is unscoped, so the matcher receives its own DeeplinkUrlExtractor.
         * When the converter is built, the converter and its matcher each get a different
         * extractor instance.
         */
        @Provides
        fun provideDeeplinkMatcher(
            apiHostResolver: ApiHostResolver,
            brand: DpgBrand,
            deeplinkUrlExtractor: DeeplinkUrlExtractor,
        ) = DeeplinkMatcher(apiHostResolver, brand, deeplinkUrlExtractor)

        /**
         * The converter is reachable both directly and through the startup handler. Each path
         * builds its own converter and matcher.
         */
        @Provides
        fun provideDeeplinkDestinationConverter(
            deeplinkMatcher: DeeplinkMatcher,
            deeplinkUrlExtractor: DeeplinkUrlExtractor,
            isLoggedInUseCase: IsLoggedInUseCase,
        ): DeeplinkDestinationConverter =
            DeeplinkDestinationConverterImpl(deeplinkMatcher, deeplinkUrlExtractor, isLoggedInUseCase)

        @Provides
        fun provideStartupDeeplinkHandler(
            deeplinkDestinationConverter: DeeplinkDestinationConverter,
        ): StartupDeeplinkHandler = StartupDeeplinkHandlerImpl(deeplinkDestinationConverter)

        /**
         * Takes no dependencies; a new mapper is created for every injection point.
         */
        @Provides
        fun provideDeeplinkToNavigationEventMapper() = DeeplinkToNavigationEventMapper()

        @Provides
        fun provideLaunchStateResolver(
            apiHostRepo: ApiHostRepo,
            isOnboardingShownUseCase: IsOnboardingShownUseCase,
        ): LaunchStateResolver = LaunchStateResolverImpl(apiHostRepo, isOnboardingShownUseCase)

        /**
         * Exposed as the temptation module's PayWallRouter interface; the implementation comes
         * from the marketing-position UI package.
         */
        @Provides
        fun providePayWallRouter(
            router: Router,
            authenticationFlowHelper: AuthenticationFlowHelper,
            isLoggedInUseCase: IsLoggedInUseCase,
        ): PayWallRouter = PayWallRouterImpl(router, authenticationFlowHelper, isLoggedInUseCase)
    }
}
