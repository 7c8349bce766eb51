/*
 * Builds RouterImpl by hand, passing seven injected collaborators plus a DebugOnlyNavigator
 * created here rather than injected. The provider is unscoped, so each injection of Router gets a
 * new RouterImpl with its own DebugOnlyNavigator.
 */
package nl.pellatix.edition.injection

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import nl.pellatix.domain.myenvironment.MyEnvironmentRepository
import nl.pellatix.edition.component.web.WebContentIntegration
import nl.pellatix.edition.identity.domain.usecase.GetUserIdUseCase
import nl.pellatix.edition.navigation.DebugOnlyNavigator
import nl.pellatix.edition.navigation.DeeplinkDestinationConverter
import nl.pellatix.edition.navigation.Router
import nl.pellatix.edition.navigation.RouterImpl
import nl.pellatix.edition.review.InAppReviewRequester
import nl.pellatix.edition.temptation.domain.repository.PayWallRepository
import nl.pellatix.network.httpnetwork.ApiHostResolver

/**
 * The app's Router (MainActivity, PayWallRouterImpl): the screens and activities each destination opens.
 */
@Module
@InstallIn(SingletonComponent::class)
object RouterModule {

    /**
     * The arguments are positional, so any change to RouterImpl's parameter order must be mirrored
     * here. The navigator is always appended last.
     */
    @Provides
    fun provideRouter(
        apiHostResolver: ApiHostResolver,
        deeplinkDestinationConverter: DeeplinkDestinationConverter,
        inAppReviewRequester: InAppReviewRequester,
        getUserIdUseCase: GetUserIdUseCase,
        myEnvironmentRepository: MyEnvironmentRepository,
        payWallRepository: PayWallRepository,
        webContentIntegration: WebContentIntegration,
    ): Router = RouterImpl(
        apiHostResolver,
        deeplinkDestinationConverter,
        inAppReviewRequester,
        getUserIdUseCase,
        myEnvironmentRepository,
        payWallRepository,
        webContentIntegration,
        DebugOnlyNavigator(),
    )
}
