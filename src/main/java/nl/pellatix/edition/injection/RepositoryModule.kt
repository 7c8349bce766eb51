package nl.pellatix.edition.injection

import android.content.SharedPreferences

import com.google.firebase.installations.FirebaseInstallations

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import nl.pellatix.domain.myenvironment.MyEnvironmentRepository
import nl.pellatix.edition.component.web.domain.CredentialedContentRepository
import nl.pellatix.edition.cloud.messaging.data.repository.FirebaseInstanceIdRepositoryImpl
import nl.pellatix.edition.cloud.messaging.domain.repository.FirebaseInstanceIdRepository
import nl.pellatix.edition.consent.data.repository.ConsentConfigurationRepositoryImpl
import nl.pellatix.edition.consent.domain.repository.ConsentConfigurationRepository
import nl.pellatix.edition.injection.SharedPreferencesModule.DefaultSharedPreferences
import nl.pellatix.edition.push.repository.OnboardingRepository
import nl.pellatix.edition.push.repository.OnboardingRepositoryImpl
import nl.pellatix.edition.identity.domain.repository.AuthRepository
import nl.pellatix.edition.repositories.CredentialedContentRepositoryImpl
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

import okhttp3.HttpUrl

/**
 * Binds repository interfaces to their implementations. These providers are unscoped, so each
 * injection constructs a new instance.
 */
@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {

    @Provides
    fun provideConsentConfigurationRepository(
        @DefaultSharedPreferences preferences: SharedPreferences,
    ): ConsentConfigurationRepository = ConsentConfigurationRepositoryImpl(preferences)

    @Provides
    fun provideFirebaseInstanceIdRepository(): FirebaseInstanceIdRepository =
        FirebaseInstanceIdRepositoryImpl(FirebaseInstallations.getInstance())

    // Provide PayWall repository
    @Provides
    fun providesPayWallRepository(
        temptationRepository: TemptationRepository,
    ): PayWallRepository = PayWallRepositoryImpl(temptationRepository = temptationRepository)

    /**
     * Onboarding state is kept in the default shared preferences.
     */
    @Provides
    fun provideOnboardingRepository(
        @DefaultSharedPreferences preferences: SharedPreferences,
    ): OnboardingRepository = OnboardingRepositoryImpl(preferences)

    /**
     * Credentialed content needs the redirect URL and application id, both taken from qualified
     * bindings. It also needs consent configuration and auth state.
     */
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

    /**
     * Uses the SearchApi built in DataSourceModule with bearer-and-basic-fallback auth and the
     * kotlinx.serialization converter.
     */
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
     * Returns the constructor-injected implementation unchanged, so that class's own scope
     * annotations decide whether one instance is shared.
     */
    @Provides
    fun provideNavigationItemConfigRepository(
        impl: NavigationItemConfigRepositoryImpl
    ): NavigationItemConfigRepository = impl
}
