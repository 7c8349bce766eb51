package nl.pellatix.edition.injection

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named

import nl.pellatix.common.DpgBrand
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.data.navigation.NavigationItemDataSource
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate
import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegateImpl
import nl.pellatix.edition.identity.domain.repository.AuthRepository
import nl.pellatix.edition.temptation.domain.repository.PayWallRepository
import nl.pellatix.edition.temptation.domain.usecase.GetArticlePayWallStateUseCase
import nl.pellatix.edition.temptation.domain.usecase.GetPayWallStateUseCase
import nl.pellatix.edition.temptation.presentation.PayWallContentDelegate
import nl.pellatix.edition.temptation.presentation.PayWallContentDelegateImpl
import nl.pellatix.edition.ui.components.navigationscaffold.NavigationItemTrackingDelegate
import nl.pellatix.edition.ui.components.navigationscaffold.NavigationItemTrackingDelegateImpl
import nl.pellatix.edition.ui.main.StartupDeeplinkTrackingDelegate
import nl.pellatix.edition.ui.onboarding.OnboardingLoginInformationViewDataMapper
import nl.pellatix.edition.ui.onboarding.OnboardingWelcomeViewDataMapper
import nl.pellatix.edition.ui.onboarding.tracking.OnboardingTrackingDelegate
import nl.pellatix.edition.ui.onboarding.tracking.OnboardingTrackingDelegateImpl
import nl.pellatix.feature.component.privacy.domain.tracking.PrivacyWallTrackingDelegate
import nl.pellatix.feature.component.privacy.domain.tracking.PrivacyWallTrackingDelegateImpl
import nl.pellatix.edition.ui.main.StartupDeeplinkTrackingDelegateImpl

/**
 * What the main screen needs besides navigation: its tabs, the tracking of startup deeplinks and
 * tab taps, and the paywall state of content.
 */
@Module
@InstallIn(SingletonComponent::class)
internal object StartModule {

    @Provides
    fun provideNavigationItemDataSource(brand: DpgBrand, configProvider: ConfigProvider) =
        NavigationItemDataSource(brand, configProvider)

    @Provides
    fun provideNavigationItemTrackingDelegate(
        trackingDelegate: TrackingDelegate,
    ): NavigationItemTrackingDelegate = NavigationItemTrackingDelegateImpl(trackingDelegate)

    /**
     * Its own tracking delegate, so the deeplink events do not share a screen's scope.
     */
    @Provides
    fun provideStartupDeeplinkTrackingDelegate(
        analyticsDispatcher: AnalyticsDispatcher,
        @Named("isDebug") isDebugBuild: Boolean,
    ): StartupDeeplinkTrackingDelegate =
        StartupDeeplinkTrackingDelegateImpl(TrackingDelegateImpl(analyticsDispatcher, isDebugBuild))

    @Provides
    fun provideGetPayWallStateUseCase(repository: PayWallRepository, authRepository: AuthRepository) =
        GetPayWallStateUseCase(repository, authRepository)

    @Provides
    fun provideGetArticlePayWallStateUseCase(repository: PayWallRepository, authRepository: AuthRepository) =
        GetArticlePayWallStateUseCase(repository, authRepository)

    @Provides
    fun providePayWallContentDelegate(
        getArticlePayWallStateUseCase: GetArticlePayWallStateUseCase,
        getPayWallStateUseCase: GetPayWallStateUseCase,
    ): PayWallContentDelegate = PayWallContentDelegateImpl(getArticlePayWallStateUseCase, getPayWallStateUseCase)

    @Provides
    fun provideOnboardingWelcomeViewDataMapper(brand: DpgBrand) = OnboardingWelcomeViewDataMapper(brand)

    @Provides
    fun provideOnboardingTrackingDelegate(
        trackingDelegate: TrackingDelegate,
    ): OnboardingTrackingDelegate = OnboardingTrackingDelegateImpl(trackingDelegate)

    @Provides
    fun provideOnboardingLoginInformationViewDataMapper(brand: DpgBrand) =
        OnboardingLoginInformationViewDataMapper(brand)

    /**
     * A new delegate for each privacy wall, as it keeps that wall's tracking scope.
     */
    @Provides
    fun providePrivacyWallTrackingDelegate(
        trackingDelegate: TrackingDelegate,
    ): PrivacyWallTrackingDelegate = PrivacyWallTrackingDelegateImpl(trackingDelegate)
}
