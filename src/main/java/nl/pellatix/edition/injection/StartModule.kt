/*
 * Most providers build their object anew for each injection, so each tracking delegate wrapper
 * gets its own instance. Only ConfigManager and ConsentManager are singletons. Config flows in one
 * chain: remote config and the toggle preferences make the ConfigManager, which backs
 * ConfigProvider, which the navigation item source reads. The release flag given to ConfigManager
 * is the inverse of the debuggable flag from BuildTypeModule. Paywall state flows from the two
 * state use cases into PayWallContentDelegate. The onboarding flow config feeds
 * OnboardingStepDelegate together with its tracking delegate and SetOnboardingShownUseCase.
 */
package nl.pellatix.edition.injection

import android.content.Context
import android.content.SharedPreferences

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import kotlinx.coroutines.CoroutineScope

import be.garnolin.privacy.privacygatesdk.PrivacyGateSdk

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton

import nl.pellatix.common.DpgBrand
import nl.pellatix.config.core.data.provider.ConfigManager
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.config.core.data.provider.FirebaseRemoteConfigManager
import nl.pellatix.config.di.ConfigModule
import nl.pellatix.edition.data.navigation.NavigationItemDataSource
import nl.pellatix.edition.domain.onboarding.SetOnboardingShownUseCase
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate
import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegateImpl
import nl.pellatix.edition.identity.domain.repository.AuthRepository
import nl.pellatix.edition.identity.domain.usecase.GetAccessTokenUseCase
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
import nl.pellatix.edition.viewmodel.onboarding.OnboardingFlowConfigLogic
import nl.pellatix.edition.viewmodel.onboarding.OnboardingFlowConfigLogicImpl
import nl.pellatix.edition.viewmodel.onboarding.OnboardingStepDelegate
import nl.pellatix.edition.viewmodel.onboarding.OnboardingStepDelegateImpl
import nl.pellatix.feature.component.privacy.domain.ConsentManagerImpl
import nl.pellatix.feature.component.privacy.domain.tracking.PrivacyWallTrackingDelegate
import nl.pellatix.feature.component.privacy.domain.tracking.PrivacyWallTrackingDelegateImpl
import nl.pellatix.feature.component.privacy.presentation.ConsentManager
import nl.pellatix.edition.ui.main.StartupDeeplinkTrackingDelegateImpl

/**
 * What the main screen needs besides navigation: its tabs, the tracking of startup deeplinks and
 * tab taps, and the paywall state of content.
 */
@Module
@InstallIn(SingletonComponent::class)
internal object StartModule {

    /**
     * Each injection builds a new source, but the tab configuration always comes through the one
     * singleton ConfigManager behind ConfigProvider.
     */
    @Provides
    fun provideNavigationItemDataSource(brand: DpgBrand, configProvider: ConfigProvider) =
        NavigationItemDataSource(brand, configProvider)

    /**
     * Wraps the injected TrackingDelegate, unlike the startup deeplink provider below, which
     * builds its own TrackingDelegateImpl.
     */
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

    /**
     * Both paywall state use cases take the same repository and auth repository.
     * PayWallContentDelegate below needs both of them.
     */
    @Provides
    fun provideGetPayWallStateUseCase(repository: PayWallRepository, authRepository: AuthRepository) =
        GetPayWallStateUseCase(repository, authRepository)

    @Provides
    fun provideGetArticlePayWallStateUseCase(repository: PayWallRepository, authRepository: AuthRepository) =
        GetArticlePayWallStateUseCase(repository, authRepository)

    /**
     * Unscoped, so each consumer gets its own delegate holding its own pair of use cases. The
     * article use case is passed first.
     */
    @Provides
    fun providePayWallContentDelegate(
        getArticlePayWallStateUseCase: GetArticlePayWallStateUseCase,
        getPayWallStateUseCase: GetPayWallStateUseCase,
    ): PayWallContentDelegate = PayWallContentDelegateImpl(getArticlePayWallStateUseCase, getPayWallStateUseCase)

    /**
     * This mapper and the login information mapper below depend only on the brand.
     */
    @Provides
    fun provideOnboardingWelcomeViewDataMapper(brand: DpgBrand) = OnboardingWelcomeViewDataMapper(brand)

    /**
     * Like the navigation and privacy wall delegates, this wraps the injected TrackingDelegate,
     * and each injection gets a new wrapper.
     */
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

    /**
     * The onboarding steps of the onboarding_flow_live resource, in order.
     */
    @Provides
    fun provideOnboardingFlowConfigLogic(@ApplicationContext context: Context): OnboardingFlowConfigLogic =
        OnboardingFlowConfigLogicImpl(OnboardingFlowConfigLogic.createFirstStep(context))

    /**
     * Gets its flow config from the provider above, which calls createFirstStep with the
     * application context on every injection. Each step delegate therefore starts from a first
     * step of its own.
     */
    @Provides
    fun provideOnboardingStepDelegate(
        onboardingTrackingDelegate: OnboardingTrackingDelegate,
        setOnboardingShownUseCase: SetOnboardingShownUseCase,
        onboardingFlowConfigLogic: OnboardingFlowConfigLogic,
    ): OnboardingStepDelegate =
        OnboardingStepDelegateImpl(onboardingTrackingDelegate, setOnboardingShownUseCase, onboardingFlowConfigLogic)

    /**
     * Remote config with the locally stored toggle overrides; overrides are read only outside
     * release builds.
     */
    @Provides
    @Singleton
    fun provideConfigManager(
        remoteConfig: FirebaseRemoteConfig,
        @ConfigModule.FeatureTogglePreferences featurePrefs: SharedPreferences,
        @Named("isReleaseBuild") isReleaseBuild: Boolean,
    ): ConfigManager = FirebaseRemoteConfigManager(remoteConfig, featurePrefs, isReleaseBuild)

    /**
     * An unscoped wrapper over the singleton ConfigManager, so every ConfigProvider reads the same
     * remote values and overrides through that one manager.
     */
    @Provides
    fun provideConfigProvider(configManager: ConfigManager) = ConfigProvider(configManager)

    /**
     * One consent manager for the app, over the privacy gate SDK.
     */
    @Provides
    @Singleton
    fun provideConsentManager(
        coroutineScope: CoroutineScope,
        @ApplicationContext context: Context,
        analyticsDispatcher: AnalyticsDispatcher,
        getAccessTokenUseCase: GetAccessTokenUseCase,
        privacyGateSdkProvider: Provider<PrivacyGateSdk>,
    ): ConsentManager = ConsentManagerImpl(
        coroutineScope,
        context,
        analyticsDispatcher,
        getAccessTokenUseCase,
        privacyGateSdkProvider,
    )
}
