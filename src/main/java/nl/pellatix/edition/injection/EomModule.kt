/*
 * Uses @Binds for implementations that Dagger constructs itself, and companion @Provides for those
 * that need extra inputs: a built base URL, a shared CoroutineContext and the default preferences.
 * The edition repository and the push-toggle repository are given the same context binding. Only
 * the push-toggle repository is scoped, so one instance serves the app, while the others are built
 * anew for each injection.
 */
package nl.pellatix.edition.injection

import android.content.SharedPreferences
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import nl.pellatix.config.core.data.provider.ConfigManager
import nl.pellatix.edition.injection.SharedPreferencesModule.DefaultSharedPreferences
import nl.pellatix.edition.push.repository.PushRepository
import nl.pellatix.edition.repositories.InAppReviewConfigRepository
import nl.pellatix.edition.repositories.InAppReviewConfigRepositoryImpl
import nl.pellatix.edition.repositories.InAppReviewConfigValuesRepository
import nl.pellatix.edition.repositories.InAppReviewConfigValuesRepositoryImpl
import nl.pellatix.edition.repositories.InAppReviewJulianDaysDataSource
import nl.pellatix.edition.repositories.InAppReviewJulianDaysDataSourceImpl
import nl.pellatix.edition.repositories.eom.EomFeedPushToggleRepository
import nl.pellatix.edition.repositories.eom.EomFeedPushToggleRepositoryImpl
import nl.pellatix.edition.repositories.eom.MobileEditionRepository
import nl.pellatix.edition.repositories.eom.MobileEditionRepositoryImpl
import nl.pellatix.edition.repositories.eom.MobileEditionRetrofitRepository
import nl.pellatix.edition.repositories.eom.MobileEditionRetrofitRepositoryImpl
import okhttp3.HttpUrl

/**
 * The older mobile edition's (EOM) repositories that its view model injects (viewmodel/eom EomViewModel): the
 * editions under the live feed host's eom/content/ path (their API: DataSourceModule), the publish and push-toggle
 * repositories and the in-app review configuration (its days on the default preferences).
 */
@Module
@InstallIn(SingletonComponent::class)
internal abstract class EomModule {

    @Binds
    abstract fun bindMobileEditionRetrofitRepository(impl: MobileEditionRetrofitRepositoryImpl): MobileEditionRetrofitRepository

    @Binds
    abstract fun bindInAppReviewConfigRepository(impl: InAppReviewConfigRepositoryImpl): InAppReviewConfigRepository

    @Binds
    abstract fun bindInAppReviewConfigValuesRepository(impl: InAppReviewConfigValuesRepositoryImpl): InAppReviewConfigValuesRepository

    companion object {
        @Provides
        fun provideMobileEditionRepository(
            @LiveFeedUrl liveFeedUrl: HttpUrl,
            source: MobileEditionRetrofitRepository,
            coco: CoroutineContext,
        ): MobileEditionRepository =
            MobileEditionRepositoryImpl("${liveFeedUrl}eom/content/", source, coco)

        /**
         * Singleton, so every caller toggles push through one repository instance.
         */
        @Provides
        @Singleton
        fun provideEomFeedPushToggleRepository(
            @DefaultSharedPreferences preferences: SharedPreferences,
            pushRepository: PushRepository,
            configManager: ConfigManager,
            coco: CoroutineContext,
        ): EomFeedPushToggleRepository = EomFeedPushToggleRepositoryImpl(preferences, pushRepository, configManager, coco)

        @Provides
        fun provideInAppReviewJulianDaysDataSource(
            @DefaultSharedPreferences preferences: SharedPreferences,
        ): InAppReviewJulianDaysDataSource = InAppReviewJulianDaysDataSourceImpl(preferences)
    }
}
