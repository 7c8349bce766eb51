/*
 * Registers Hilt providers in the singleton component for the auth analytics delegate and the
 * login check use case. The delegate receives the analytics dispatcher as a Dagger Lazy, so
 * creating the dispatcher waits until get() is called. Neither provider is scoped, so each
 * injection builds a new instance.
 */
package nl.pellatix.edition.identity.di

import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper
import nl.pellatix.edition.identity.utils.AuthAnalyticsDelegate

@Module
@InstallIn(SingletonComponent::class)
interface IdentityFeatureModule {
    companion object {
        @Provides
        fun provideAuthAnalyticsDelegate(
            lazyAnalyticsDispatcher: Lazy<AnalyticsDispatcher>,
        ) = AuthAnalyticsDelegate(lazyAnalyticsDispatcher)

        @Provides
        fun provideIsLoggedInUseCase(
            authenticationFlowHelper: AuthenticationFlowHelper,
        ) = IsLoggedInUseCase(authenticationFlowHelper)
    }
}
