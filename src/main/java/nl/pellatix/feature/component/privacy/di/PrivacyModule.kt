/*
 * Registers Hilt singleton bindings that build the privacy gate SDK and the callback interface it
 * needs. Hilt resolves the interface first through the second provider, which wraps the app's
 * analytics, access token, login state and routing dependencies. It then passes that interface
 * into the SDK constructor, along with two string resources and a legacy migration auth id.
 */
package nl.pellatix.feature.component.privacy.di

import android.content.Context

import be.garnolin.privacy.privacygatesdk.PrivacyGateSdk
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdkRequiredInterface

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

import nl.pellatix.edition.consent.domain.usecase.GetLegacyMigrationAuthIdUseCase
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.identity.domain.usecase.GetAccessTokenUseCase
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.identity.domain.usecase.ObserveLoginOrCancelEventUseCase
import nl.pellatix.edition.navigation.Router
import nl.pellatix.feature.component.privacy.R
import nl.pellatix.feature.component.privacy.presentation.PrivacySdkRequiredInterfaceImpl

@Module
@InstallIn(SingletonComponent::class)
interface PrivacyModule {
    companion object {
        @Provides
        @Singleton
        fun providePrivacyGateSdk(
            @ApplicationContext context: Context,
            privacyGateSdkRequiredInterface: PrivacyGateSdkRequiredInterface,
            getLegacyMigrationAuthIdUseCase: GetLegacyMigrationAuthIdUseCase
        ): PrivacyGateSdk {
            // Because the SDK is a singleton, the legacy migration use case runs only once, when
            // the SDK is first injected, so later changes to its result never reach this
            // constructor.
            return PrivacyGateSdk(
                integratorId = context.getString(R.string.privacy_gate_integrator_id),
                legacyMigrationAuthId = getLegacyMigrationAuthIdUseCase(),
                context = context,
                language = context.getString(R.string.privacy_gate_language),
                privacyGateSdkRequiredInterface = privacyGateSdkRequiredInterface,
            )
        }

        @Provides
        @Singleton
        fun providePrivacyGateSdkRequiredInterface(
            analyticsDispatcher: AnalyticsDispatcher,
            getAccessTokenUseCase: GetAccessTokenUseCase,
            isLoggedInUseCase: IsLoggedInUseCase,
            observeIsLoggedInUseCase: ObserveLoginOrCancelEventUseCase,
            router: Router
        ): PrivacyGateSdkRequiredInterface {
            // Being @Singleton, this one implementation instance goes to the SDK and to every
            // other consumer of the interface.
            return PrivacySdkRequiredInterfaceImpl(
                analyticsDispatcher = analyticsDispatcher,
                getAccessTokenUseCase = getAccessTokenUseCase,
                isLoggedInUseCase = isLoggedInUseCase,
                observeLoggedInStateChangeOrCancelEvent = observeIsLoggedInUseCase,
                router = router
            )
        }
    }
}
