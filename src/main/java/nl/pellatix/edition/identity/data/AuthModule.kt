/*
 * Wires sign-in in two chains. The token, user id, email and web-header use cases all read from an
 * AuthRepository, which is built from the environment source and the named token. The observe use
 * cases all read from the AuthenticationFlowHelper. Only the helper is scoped, so the repository
 * and these use cases are created anew for each injection, while every observer shares one sign-in
 * state.
 */
package nl.pellatix.edition.identity.data

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope

import nl.pellatix.common.DpgBrand
import nl.pellatix.common.resource.AndroidResourceProvider
import nl.pellatix.edition.foundation.environment.EnvironmentDataSource
import nl.pellatix.edition.identity.data.repository.AuthRepositoryImpl
import nl.pellatix.edition.identity.domain.repository.AuthRepository
import nl.pellatix.edition.identity.domain.usecase.GetAccessTokenUseCase
import nl.pellatix.edition.identity.domain.usecase.GetUserEmailAddressUseCase
import nl.pellatix.edition.identity.domain.usecase.GetUserIdUseCase
import nl.pellatix.edition.identity.domain.usecase.GetWebBasicAuthHeader
import nl.pellatix.edition.identity.domain.usecase.ObserveIsLoggedInStateUseCase
import nl.pellatix.edition.identity.domain.usecase.ObserveLoggedInStateChangeUseCase
import nl.pellatix.edition.identity.domain.usecase.ObserveLoginOrCancelEventUseCase
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper
import nl.pellatix.edition.identity.repositories.impl.AuthenticationFlowHelperImpl
import nl.pellatix.edition.identity.utils.AuthAnalyticsDelegate
import nl.pellatix.network.httpnetwork.ApiHostRepo

/**
 * The sign-in state and the signed-in user's data. One AuthenticationFlowHelper for the app, as it
 * initialises the sign-in SDK.
 */
@Module
@InstallIn(SingletonComponent::class)
interface AuthModule {
    /**
     * The module is an interface, so its providers sit in the companion object, where Dagger can
     * call them without a module instance.
     */
    companion object {

        /**
         * The basic-auth token of the brand's acceptance web hosts; none is configured, so no
         * header is sent.
         */
        @Provides
        @Named("webBasicAuthToken")
        fun provideWebBasicAuthToken(brand: DpgBrand): String = ""

        /**
         * Unscoped, so each injection gets a new EnvironmentDataSource. Because its getter asks
         * the host store on every access, no instance holds on to an outdated environment.
         */
        @Provides
        fun provideEnvironmentDataSource(apiHostRepo: ApiHostRepo) = EnvironmentDataSource(apiHostRepo)

        /**
         * The qualifier must match the one on provideWebBasicAuthToken. Without it, Dagger would
         * look for an unqualified String binding and the graph would fail to build.
         */
        @Provides
        fun provideAuthRepository(
            environmentDataSource: EnvironmentDataSource,
            @Named("webBasicAuthToken") webAccBasicAuthToken: String,
        ): AuthRepository = AuthRepositoryImpl(environmentDataSource, webAccBasicAuthToken)

        /**
         * Takes the app-wide coroutine scope and the application context rather than a screen's,
         * matching the singleton lifetime, so the helper keeps no activity alive.
         */
        @Provides
        @Singleton
        fun provideAuthenticationFlowHelper(
            appScope: CoroutineScope,
            @ApplicationContext context: Context,
            brand: DpgBrand,
            authAnalyticsDelegate: AuthAnalyticsDelegate,
            resourceProvider: AndroidResourceProvider,
        ): AuthenticationFlowHelper = AuthenticationFlowHelperImpl(
            appScope = appScope,
            context = context,
            dpgBrand = brand,
            authAnalyticsDelegate = authAnalyticsDelegate,
            resourceProvider = resourceProvider,
        )

        /**
         * This and the next three providers each wrap the unscoped repository, so every injection
         * of one of these use cases builds a fresh use case over a fresh AuthRepository.
         */
        @Provides
        fun provideGetAccessTokenUseCase(authRepository: AuthRepository) = GetAccessTokenUseCase(authRepository)

        @Provides
        fun provideGetUserIdUseCase(authRepository: AuthRepository) = GetUserIdUseCase(authRepository)

        @Provides
        fun provideGetUserEmailAddressUseCase(authRepository: AuthRepository) = GetUserEmailAddressUseCase(authRepository)

        @Provides
        fun provideGetWebBasicAuthHeader(authRepository: AuthRepository) = GetWebBasicAuthHeader(authRepository)

        /**
         * This and the next two providers share the one scoped helper, so logged-in state, state
         * changes and login-or-cancel events all come from the same source.
         */
        @Provides
        fun provideObserveIsLoggedInStateUseCase(authenticationFlowHelper: AuthenticationFlowHelper) =
            ObserveIsLoggedInStateUseCase(authenticationFlowHelper)

        @Provides
        fun provideObserveLoggedInStateChangeUseCase(authenticationFlowHelper: AuthenticationFlowHelper) =
            ObserveLoggedInStateChangeUseCase(authenticationFlowHelper)

        @Provides
        fun provideObserveLoginOrCancelEventUseCase(authenticationFlowHelper: AuthenticationFlowHelper) =
            ObserveLoginOrCancelEventUseCase(authenticationFlowHelper)
    }
}
