/*
 * Provides the data layer's repositories for the app-wide graph, mostly building them by hand from
 * APIs, shared preferences and dispatchers. Some repositories receive the CoroutineContext
 * binding, which is Dispatchers.Main, while others get Dispatchers.IO passed in directly, so the
 * thread a repository works on depends on which provider builds it. The settings, goal-alert and
 * edition-launcher repositories depend on the cloud.messaging PushTokenRepository, a different
 * type from the push.repository.token one provided here as a singleton. Only the mobile edition
 * publish repository and that push-token repository carry @Singleton; the others have no Hilt
 * scope of their own.
 */
package nl.pellatix.edition.injection

import android.content.SharedPreferences
import android.content.Context
import be.pellatix.android.news.mobilevk.R
import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext
import nl.pellatix.edition.AppFeatureProvider
import nl.pellatix.edition.push.repository.token.FirebaseInstanceIdRepository as LegacyFirebaseInstanceIdRepository
import nl.pellatix.edition.push.repository.token.FirebaseInstanceIdRepositoryImpl as LegacyFirebaseInstanceIdRepositoryImpl
import nl.pellatix.edition.push.repository.token.PushTokenRepositoryImpl
import nl.pellatix.edition.push.repository.token.UpdatePushTokenRepository
import nl.pellatix.edition.push.repository.token.UpdatePushTokenRepositoryImpl
import nl.pellatix.edition.repositories.eom.MobileEditionPublishRepository
import nl.pellatix.edition.repositories.eom.MobileEditionPublishRepositoryImpl
import nl.pellatix.edition.repositories.authorisation.LocalUserInfoDataSourceImpl
import nl.pellatix.edition.repositories.authorisation.OidcRepository
import nl.pellatix.edition.repositories.authorisation.OidcRepositoryImpl
import nl.pellatix.edition.repositories.authorisation.PkceVerifierImpl
import nl.pellatix.edition.repositories.marketingposition.MarketingPositionRepository
import nl.pellatix.edition.repositories.marketingposition.MarketingPositionRepositoryImpl
import nl.pellatix.edition.repositories.marketingposition.temptation.TemptationBuilders
import nl.pellatix.edition.util.httpnetwork.repository.SelectivesAccessTokenRepository
import nl.pellatix.network.retrofit.LegacyMoshiRetrofitBuilder
import nl.pellatix.remote.api.OidcTokenExchangeApi
import nl.pellatix.remote.api.OidcTokenRefreshApi
import nl.pellatix.remote.api.OidcUserInfoApi
import nl.pellatix.remote.api.UpdatePushTokenApi
import nl.pellatix.remote.retrofit.RepositoryResultAdapterFactory
import retrofit2.Retrofit
import javax.inject.Singleton
import com.google.firebase.messaging.FirebaseMessaging
import retrofit2.converter.moshi.MoshiConverterFactory

import com.google.firebase.installations.FirebaseInstallations

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import nl.pellatix.data.datasource.UserPreferencesDataSource
import nl.pellatix.domain.myenvironment.MyEnvironmentRepository
import nl.pellatix.edition.component.web.domain.CredentialedContentRepository
import nl.pellatix.edition.cloud.messaging.data.repository.FirebaseInstanceIdRepositoryImpl
import nl.pellatix.edition.cloud.messaging.domain.repository.FirebaseInstanceIdRepository
import nl.pellatix.edition.consent.data.repository.ConsentConfigurationRepositoryImpl
import nl.pellatix.edition.consent.domain.repository.ConsentConfigurationRepository
import nl.pellatix.edition.injection.SharedPreferencesModule.DefaultSharedPreferences
import nl.pellatix.edition.repositories.push.OnboardingRepository
import nl.pellatix.edition.repositories.TabletEditionArchiveRepository
import nl.pellatix.edition.repositories.TabletEditionArchiveRepositoryHttp
import nl.pellatix.edition.repositories.TabletEditionRepository
import nl.pellatix.edition.repositories.TabletEditionRepositoryImpl
import nl.pellatix.edition.repositories.article.TabletEditionContentRepository
import nl.pellatix.edition.repositories.edition.CachingTabletEditionRepository
import nl.pellatix.edition.repositories.edition.CachingTabletEditionRepositoryImpl
import nl.pellatix.remote.api.DownloadArchiveApi
import nl.pellatix.remote.api.DownloadEditionApi
import nl.pellatix.edition.repositories.push.OnboardingRepositoryImpl
import nl.pellatix.edition.identity.domain.repository.AuthRepository
import nl.pellatix.edition.repositories.CredentialedContentRepositoryImpl
import nl.pellatix.edition.repositories.DossierRepository
import nl.pellatix.edition.repositories.DossierRepositoryImpl
import nl.pellatix.edition.repositories.EditionLauncherRepository
import nl.pellatix.edition.repositories.EditionLauncherRepositoryImpl
import nl.pellatix.edition.repositories.FirebaseRemoteConfigRepository
import nl.pellatix.edition.repositories.FirebaseRemoteConfigRepositoryImpl
import nl.pellatix.edition.repositories.MyEnvironmentRepositoryImpl
import nl.pellatix.edition.repositories.NavigationItemConfigRepository
import nl.pellatix.edition.repositories.NavigationItemConfigRepositoryImpl
import nl.pellatix.edition.repositories.darkmodesettings.DarkmodePreferenceRepository
import nl.pellatix.edition.repositories.darkmodesettings.DarkmodePreferenceRepositoryImpl
import nl.pellatix.edition.search.data.datasource.remote.SearchApi
import nl.pellatix.edition.search.data.repository.SearchRepositoryImpl
import nl.pellatix.edition.search.domain.repository.SearchRepository
import nl.pellatix.edition.temptation.data.repository.PayWallRepositoryImpl
import nl.pellatix.edition.temptation.domain.repository.PayWallRepository
import nl.pellatix.edition.temptation.domain.repository.TemptationRepository

import nl.pellatix.edition.cloud.messaging.domain.repository.PushTokenRepository
import nl.pellatix.edition.push.repository.DeleteGoalRegistrationRepository
import nl.pellatix.edition.push.repository.DeleteGoalRegistrationRepositoryImpl
import nl.pellatix.edition.push.repository.StoreRegisterGoalsRepository
import nl.pellatix.edition.push.repository.StoreRegisterGoalsRepositoryImpl
import nl.pellatix.edition.repositories.goalalert.FetchGoalFeedRetrofitRepository
import nl.pellatix.edition.repositories.goalalert.FetchGoalFeedRetrofitRepositoryRetrofit
import nl.pellatix.edition.repositories.goalalert.FetchSettingsRepository
import nl.pellatix.edition.repositories.goalalert.FetchSettingsRepositoryImpl
import nl.pellatix.edition.repositories.goalalert.GoalAlertConfigRepository
import nl.pellatix.edition.repositories.goalalert.GoalAlertConfigRepositoryImpl
import nl.pellatix.edition.repositories.goalalert.GoalAlertDeleteSettingsRepository
import nl.pellatix.edition.repositories.goalalert.GoalAlertDeleteSettingsRepositoryImpl
import nl.pellatix.edition.repositories.goalalert.GoalAlertFeedRepository
import nl.pellatix.edition.repositories.goalalert.GoalAlertFeedRepositoryImpl
import nl.pellatix.edition.repositories.goalalert.GoalAlertSettingsRepository
import nl.pellatix.edition.repositories.goalalert.GoalAlertSettingsRepositoryImpl
import nl.pellatix.remote.api.DeleteGoalAlertRegistrationApi
import nl.pellatix.remote.api.DossierApi
import nl.pellatix.remote.api.FetchGoalFeedApi
import nl.pellatix.remote.api.FetchSettingsApi
import nl.pellatix.remote.api.StoreRegisterGoalsApi

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

import okhttp3.HttpUrl

/**
 * A Kotlin object, so Dagger calls these providers without ever creating a module instance.
 */
@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {

    /**
     * The consent.domain repository over the default shared preferences; the older consent
     * repository further down is built over the same preferences binding.
     */
    @Provides
    fun provideConsentConfigurationRepository(
        @DefaultSharedPreferences preferences: SharedPreferences,
    ): ConsentConfigurationRepository = ConsentConfigurationRepositoryImpl(preferences)

    /** The older remote config reader (HiltInjections hands it to FirebaseRemoteConfigRepository.getInstance). */
    @Provides
    fun provideFirebaseRemoteConfigRepository(
        remoteConfig: com.google.firebase.remoteconfig.FirebaseRemoteConfig,
    ): FirebaseRemoteConfigRepository = FirebaseRemoteConfigRepositoryImpl(remoteConfig, Dispatchers.IO)

    /**
     * Uses the Firebase Installations default instance. The legacy instance-id repository further
     * down uses FirebaseMessaging instead.
     */
    @Provides
    fun provideFirebaseInstanceIdRepository(): FirebaseInstanceIdRepository =
        FirebaseInstanceIdRepositoryImpl(FirebaseInstallations.getInstance())

    /**
     * Takes the cloud.messaging PushTokenRepository, not the push.repository.token singleton
     * provided near the end of this module.
     */
    @Provides
    fun provideEditionLauncherRepository(
        repository: PushTokenRepository,
    ): EditionLauncherRepository = EditionLauncherRepositoryImpl(repository)

    /**
     * The older OIDC login (PKCE) against the sign-in server of pip_base_url, with the client id of
     * the app's feature; its three APIs are built on first use.
     */
    @Provides
    fun provideOidcRepository(
        @ApplicationContext context: Context,
        retrofitBuilder: LegacyMoshiRetrofitBuilder,
        @DefaultSharedPreferences preferences: SharedPreferences,
    ): OidcRepository {
        // Read once per provider call. Both the Retrofit base and the repository's own pipBaseUrl
        // derive from this one string.
        val pipBaseUrl = context.getString(R.string.pip_base_url)
        // Kotlin lazy delegate: the Retrofit instance is built only when one of the three data
        // sources first asks for it, and all three then share it. Retrofit's string baseUrl must
        // parse and end in a slash, so a bad pip_base_url surfaces as an exception on first use
        // rather than when the repository is injected.
        val retrofit by lazy {
            // Token exchange, refresh and user info all go through RepositoryResultAdapterFactory
            // and the legacy Moshi parser, on the builder's no-auth client.
            Retrofit.Builder()
                .baseUrl(pipBaseUrl)
                .addCallAdapterFactory(RepositoryResultAdapterFactory())
                .addConverterFactory(MoshiConverterFactory.create(retrofitBuilder.moshiParser))
                .client(retrofitBuilder.noAuthClient)
                .build()
        }
        // Each data source is a dagger.Lazy whose lambda reads the lazy retrofit, so nothing is
        // built until a call needs it. The repository's pipBaseUrl has every trailing slash
        // removed: a value ending in two slashes ends in none. The client id is one of two
        // resources, chosen by AppFeatureProvider's conditional.
        return OidcRepositoryImpl(
            _oidcCodeExchangeDataSource = Lazy { retrofit.create(OidcTokenExchangeApi::class.java) },
            _oidcCodeRefreshDataSource = Lazy { retrofit.create(OidcTokenRefreshApi::class.java) },
            _oidcUserInfoDataSource = Lazy { retrofit.create(OidcUserInfoApi::class.java) },
            localUserInfoDataSource = LocalUserInfoDataSourceImpl(preferences),
            prefs = preferences,
            pkceVerifier = PkceVerifierImpl(),
            legacyAccessTokenRepo = SelectivesAccessTokenRepository.getInstance(context),
            clientId = context.getString(
                AppFeatureProvider.getInstance(context).conditional(R.string.pip_go_client_id, R.string.pip_edition_client_id)
            ),
            pipBaseUrl = pipBaseUrl.trimEnd('/'),
        )
    }

    /**
     * The older marketing-position paywall's repository: its requests run on the IO dispatcher.
     */
    @Provides
    fun provideMarketingPositionRepository(
        temptationBuilders: TemptationBuilders,
        oidcRepository: OidcRepository,
    ): MarketingPositionRepository = MarketingPositionRepositoryImpl(
        coco = Dispatchers.IO,
        temptation = temptationBuilders,
        oidcRepository = oidcRepository,
    )

    // Provide PayWall repository
    @Provides
    fun providesPayWallRepository(
        temptationRepository: TemptationRepository,
    ): PayWallRepository = PayWallRepositoryImpl(temptationRepository = temptationRepository)

    /**
     * This onboarding flag lives in UserPreferencesDataSource. The older flag provided next is
     * kept in the default shared preferences, so the two are stored separately and neither
     * provider keeps them in step.
     */
    @Provides
    fun provideOnboardingRepository(
        preferencesStorage: UserPreferencesDataSource,
    ): OnboardingRepository = OnboardingRepositoryImpl(preferencesStorage)

    /** The older screens' onboarding flag (LauncherViewModel, OnboardingFlowConfig, ...) in the default shared preferences. */
    @Provides
    fun provideOlderOnboardingRepository(
        @DefaultSharedPreferences preferences: SharedPreferences,
    ): nl.pellatix.edition.push.repository.OnboardingRepository =
        nl.pellatix.edition.push.repository.OnboardingRepositoryImpl(preferences)

    @Provides
    fun provideCredentialedContentRepository(
        @CredentialsRedirectUrl credentialsRedirectUrl: HttpUrl,
        @ApplicationId applicationId: String,
        consentConfigurationRepository: ConsentConfigurationRepository,
        authRepository: AuthRepository,
    ): CredentialedContentRepository = CredentialedContentRepositoryImpl(
        credentialsRedirectUrl = credentialsRedirectUrl,
        packageName = applicationId,
        consentConfigurationRepository = consentConfigurationRepository,
        authRepository = authRepository,
    )

    /**
     * The dark mode setting is read from and written to the default shared preferences.
     */
    @Provides
    fun provideDarkmodePreferenceRepository(
        @DefaultSharedPreferences defaultSharedPreferences: SharedPreferences
    ): DarkmodePreferenceRepository = DarkmodePreferenceRepositoryImpl(defaultSharedPreferences)

    @Provides
    fun provideSearchRepository(
        bffSearchRetrofit: SearchApi
    ): SearchRepository = SearchRepositoryImpl(
        searchApi = bffSearchRetrofit,
    )

    @Provides
    fun provideMyEnvironmentRepository(
        @MyAccountBaseUrl myAccountBaseUrl: HttpUrl,
        consentConfigurationRepository: ConsentConfigurationRepository,
        authRepository: AuthRepository,
    ): MyEnvironmentRepository = MyEnvironmentRepositoryImpl(
        baseUrl = myAccountBaseUrl,
        consentConfigurationRepository = consentConfigurationRepository,
        authRepository = authRepository,
    )

    /**
     * Hands back the Hilt-built implementation unchanged, so its lifetime follows the
     * implementation's own scope annotation.
     */
    @Provides
    fun provideNavigationItemConfigRepository(
        impl: NavigationItemConfigRepositoryImpl
    ): NavigationItemConfigRepository = impl

    /**
     * The older view models and repositories take a plain CoroutineContext and set LiveData values
     * from it, so it is the main dispatcher.
     */
    @Provides
    fun provideCoroutineContext(): CoroutineContext = Dispatchers.Main

    /** The draft tablet editions (the edition viewer's view models, through DownloadStrategyFactory). */
    @Provides
    fun provideDraftEditionRepository(
        impl: nl.pellatix.edition.repositories.edition.DraftEditionRepositoryImpl
    ): nl.pellatix.edition.repositories.edition.DraftEditionRepository = impl

    /** When the tablet edition was last opened (the edition viewer's update check). */
    @Provides
    fun provideEotLastOpenedRepository(
        @DefaultSharedPreferences prefs: SharedPreferences
    ): nl.pellatix.edition.repositories.edition.EotLastOpenedRepository =
        nl.pellatix.edition.repositories.edition.EotLastOpenedRepositoryImpl(prefs)
    /** The older live feed's repositories (the older LiveFeedViewModel), as their committed factories name them. */
    @Provides
    fun provideLiveFeedRepository(
        coco: CoroutineContext,
        liveFeedApi: nl.pellatix.remote.api.LiveFeedApi,
    ): nl.pellatix.edition.repositories.LiveFeedRepository =
        nl.pellatix.edition.repositories.LiveFeedRepositoryImpl(coco, liveFeedApi)

    /**
     * Receives the CoroutineContext binding, Dispatchers.Main, like the live feed repository
     * above.
     */
    @Provides
    fun provideLiveFeedSectionRepository(
        coco: CoroutineContext,
        liveFeedSectionApi: nl.pellatix.remote.api.LiveFeedSectionApi,
    ): nl.pellatix.edition.repositories.LiveFeedSectionRepository =
        nl.pellatix.edition.repositories.LiveFeedSectionRepositoryImpl(coco, liveFeedSectionApi)

    /**
     * Goes through getInstance, so any sharing of the cache comes from that class rather than a
     * Hilt scope. The feed repository below receives it.
     */
    @Provides
    fun provideAdvertisementConfigurationCache(): nl.pellatix.edition.domain.advertisement.AdvertisementConfigurationCache =
        nl.pellatix.edition.domain.advertisement.AdvertisementConfigurationCache.getInstance()

    /**
     * FeedRepositoryImpl takes the section repository first and the live feed repository second,
     * the reverse of this provider's parameter order. The result is wrapped in
     * AdCachingFeedRepositoryWrapper together with the cache.
     */
    @Provides
    fun provideNonNativeFeedRepository(
        liveFeedRepository: nl.pellatix.edition.repositories.LiveFeedRepository,
        liveFeedSectionRepository: nl.pellatix.edition.repositories.LiveFeedSectionRepository,
        advertisementConfigurationCache: nl.pellatix.edition.domain.advertisement.AdvertisementConfigurationCache,
    ): nl.pellatix.edition.repositories.FeedRepository = nl.pellatix.edition.repositories.AdCachingFeedRepositoryWrapper(
        nl.pellatix.edition.repositories.FeedRepositoryImpl(liveFeedSectionRepository, liveFeedRepository),
        advertisementConfigurationCache
    )

    /** The older logout repository (LogoutUseCase, the older service menu's log-out item). */
    @Provides
    fun provideAuthRepository(
        provider: nl.pellatix.common.network.NetworkStateProvider,
        api: nl.pellatix.remote.api.AuthApi,
    ): nl.pellatix.domain.auth.AuthRepository = nl.pellatix.edition.repositories.authorisation.AuthRepositoryImpl(provider, api)

    /** The older consent configuration (viewmodel/mijnomgeiving MyEnvironmentViewModel); consent.domain's is bound above. */
    @Provides
    fun provideOlderConsentConfigurationRepository(
        @DefaultSharedPreferences preferences: SharedPreferences,
    ): nl.pellatix.edition.repositories.ConsentConfigurationRepository =
        nl.pellatix.edition.repositories.ConsentConfigurationRepositoryImpl(preferences)

    /** The older sections screen's repository (domain.sections GetListOfSections, for ui/sections SectionsViewModel). */
    @Provides
    fun provideOlderSectionsRepository(
        sectionsListApi: nl.pellatix.remote.api.SectionsListApi,
        configManager: nl.pellatix.config.core.data.provider.ConfigManager,
        mapper: nl.pellatix.data.section.mapper.SectionDefinitionDataModelToDomain,
    ): nl.pellatix.domain.sections.repository.SectionsRepository = nl.pellatix.data.section.repository.SectionsRepositoryImpl(
        sectionsListApi,
        nl.pellatix.local.sections.SectionDefinitionsLocalDataSourceImpl(configManager),
        mapper,
    )

    /**
     * Goal-alert configuration in the default shared preferences. Both the settings and the
     * delete-settings repositories below take this binding.
     */
    @Provides
    fun provideGoalAlertConfigRepository(
        @DefaultSharedPreferences preferences: SharedPreferences,
    ): GoalAlertConfigRepository = GoalAlertConfigRepositoryImpl(preferences)

    /**
     * Pairs the settings API with the cloud.messaging push token repository.
     */
    @Provides
    fun provideFetchSettingsRepository(
        api: FetchSettingsApi,
        repository: PushTokenRepository,
    ): FetchSettingsRepository = FetchSettingsRepositoryImpl(api, repository)

    /**
     * Runs on the injected CoroutineContext, which this module binds to Dispatchers.Main.
     */
    @Provides
    fun provideGoalAlertSettingsRepository(
        coco: CoroutineContext,
        fetchSettingsRepository: FetchSettingsRepository,
        goalAlertConfigRepository: GoalAlertConfigRepository,
    ): GoalAlertSettingsRepository =
        GoalAlertSettingsRepositoryImpl(coco, fetchSettingsRepository, goalAlertConfigRepository)

    /**
     * Pairs the unsubscribe API with the cloud.messaging push token repository. The
     * delete-settings repository below builds on this one.
     */
    @Provides
    fun provideDeleteGoalRegistrationRepository(
        api: DeleteGoalAlertRegistrationApi,
        repository: PushTokenRepository,
    ): DeleteGoalRegistrationRepository = DeleteGoalRegistrationRepositoryImpl(api, repository)

    /**
     * Takes the context first, then the deletion repository and the config repository. The context
     * is the main dispatcher.
     */
    @Provides
    fun provideGoalAlertDeleteSettingsRepository(
        coco: CoroutineContext,
        repository: DeleteGoalRegistrationRepository,
        configRepository: GoalAlertConfigRepository,
    ): GoalAlertDeleteSettingsRepository = GoalAlertDeleteSettingsRepositoryImpl(coco, repository, configRepository)

    /**
     * The Retrofit-facing layer over the goal feed API; the feed repository below adds the push
     * token and the context.
     */
    @Provides
    fun provideGoalAlertFeedRetrofitRepository(
        fetchGoalFeedApi: FetchGoalFeedApi,
    ): FetchGoalFeedRetrofitRepository = FetchGoalFeedRetrofitRepositoryRetrofit(fetchGoalFeedApi)

    /**
     * The CoroutineContext is the last argument here, while the other goal-alert repositories take
     * it first.
     */
    @Provides
    fun provideGoalAlertFeedRepository(
        fetchGoalFeedRetrofitRepository: FetchGoalFeedRetrofitRepository,
        pushTokenRepository: PushTokenRepository,
        coco: CoroutineContext,
    ): GoalAlertFeedRepository =
        GoalAlertFeedRepositoryImpl(fetchGoalFeedRetrofitRepository, pushTokenRepository, coco)

    /**
     * Takes the injected main-dispatcher context, unlike the dossier and push-token repositories,
     * which get Dispatchers.IO directly.
     */
    @Provides
    fun provideStoreRegisterGoalsRepository(
        coco: CoroutineContext,
        api: StoreRegisterGoalsApi,
        repository: PushTokenRepository,
    ): StoreRegisterGoalsRepository = StoreRegisterGoalsRepositoryImpl(coco, api, repository)

    /**
     * Dispatchers.IO is passed in directly rather than through the CoroutineContext binding.
     */
    @Provides
    fun provideDossierRepository(api: DossierApi): DossierRepository =
        DossierRepositoryImpl(Dispatchers.IO, api)

    /** The older push stack's publish info (written by its dispatcher, read by the edition screens): one shared instance. */
    @Provides
    @Singleton
    fun provideMobileEditionPublishRepository(): MobileEditionPublishRepository = MobileEditionPublishRepositoryImpl()

    /** The older push token chain (ui/push MessagingService, ui/launcher LauncherActivity), as its committed factories name it. */
    @Provides
    fun provideLegacyFirebaseInstanceIdRepository(): LegacyFirebaseInstanceIdRepository =
        LegacyFirebaseInstanceIdRepositoryImpl(Dispatchers.IO, FirebaseMessaging.getInstance())

    /**
     * The api is remote.api's UpdatePushTokenApi, which DataSourceModule provides under the alias
     * LegacyUpdatePushTokenApi, not the network.api.push service of the same simple name.
     */
    @Provides
    fun provideUpdatePushTokenRepository(updatePushTokenApi: UpdatePushTokenApi): UpdatePushTokenRepository =
        UpdatePushTokenRepositoryImpl(Dispatchers.IO, updatePushTokenApi)

    /**
     * One instance for the whole app. Its type is push.repository.token's PushTokenRepository,
     * which the launcher and goal-alert providers above do not take; they use the cloud.messaging
     * type.
     */
    @Provides
    @Singleton
    fun providePushTokenRepository(
        @DefaultSharedPreferences sharedPreferences: SharedPreferences,
        firebaseInstanceIdRepository: LegacyFirebaseInstanceIdRepository,
        updatePushTokenRepository: UpdatePushTokenRepository,
    ): nl.pellatix.edition.push.repository.token.PushTokenRepository =
        PushTokenRepositoryImpl(sharedPreferences, firebaseInstanceIdRepository, updatePushTokenRepository, Dispatchers.IO)

    /**
     * The older launcher's access-token store (LauncherActivity): the one instance the OIDC repository above uses.
     */
    @Provides
    fun provideAccessTokenRepository(
        @ApplicationContext context: Context,
    ): SelectivesAccessTokenRepository = SelectivesAccessTokenRepository.getInstance(context)

    /** The tablet edition's archive (TabletIntermediateLoadViewModel), as its committed factory names it. */
    @Provides
    fun provideTabletEditionArchiveRepository(api: DownloadArchiveApi): TabletEditionArchiveRepository =
        TabletEditionArchiveRepositoryHttp(Dispatchers.IO, api)

    /** The tablet edition's download, as its committed factory names it. */
    @Provides
    fun provideTabletEditionRepository(api: DownloadEditionApi): TabletEditionRepository =
        TabletEditionRepositoryImpl(Dispatchers.IO, api)

    /** The tablet editions kept on the device (TabletIntermediateLoadViewModel, the edition viewer's view models). */
    @Provides
    fun provideCachingTabletEditionRepository(
        editionRepository: TabletEditionRepository,
        contentRepository: TabletEditionContentRepository,
    ): CachingTabletEditionRepository = CachingTabletEditionRepositoryImpl(editionRepository, contentRepository)
}
