package nl.pellatix.edition.review.module

import android.content.Context
import android.content.SharedPreferences
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.injection.SharedPreferencesModule
import nl.pellatix.edition.review.InAppReviewRequester
import nl.pellatix.edition.review.data.InAppReviewDataSource
import nl.pellatix.edition.review.domain.InAppReviewRepository
import nl.pellatix.edition.review.domain.InAppReviewRepositoryImpl
import nl.pellatix.edition.review.domain.SetInAppReviewShownUseCase
import nl.pellatix.edition.review.domain.ShouldRequestInAppReviewUseCase

/**
 * Provides the in-app review repository (its timestamp kept in the default shared preferences) and
 * its use cases; installed in the singleton component only, so view models inherit one set of
 * bindings (the same module in a component and its child would bind each type twice).
 */
@InstallIn(SingletonComponent::class)
@Module
interface InAppReviewModule {
    companion object {
        @Provides
        internal fun provideInAppReviewRepository(
            @SharedPreferencesModule.DefaultSharedPreferences prefs: SharedPreferences,
        ): InAppReviewRepository = InAppReviewRepositoryImpl(InAppReviewDataSource(prefs))

        @Provides
        internal fun provideSetInAppReviewShownUseCase(repository: InAppReviewRepository) =
            SetInAppReviewShownUseCase(repository)

        @Provides
        internal fun provideShouldRequestInAppReviewUseCase(repository: InAppReviewRepository, configProvider: ConfigProvider) =
            ShouldRequestInAppReviewUseCase(repository, configProvider)

        @Provides
        internal fun provideReviewManager(@ApplicationContext context: Context): ReviewManager =
            ReviewManagerFactory.create(context)

        @Provides
        internal fun provideInAppReviewRequester(
            reviewManager: ReviewManager,
            setInAppReviewShownUseCase: SetInAppReviewShownUseCase,
        ) = InAppReviewRequester(reviewManager, setInAppReviewShownUseCase)
    }
}
