/*
 * Supplies article-screen dependencies that live with a view model. One is a live blog moments
 * delegate built from two use cases, a button mapper and the screen's saved state. The other is a
 * toolbar delegate wrapping config, bookmarks and a tracker made from the tracking delegate and
 * application context.
 */
package nl.pellatix.edition.article.di

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.scopes.ViewModelScoped
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.component.toolbar.ArticleToolbarDelegateImpl
import nl.pellatix.edition.component.toolbar.ArticleToolbarTracker
import nl.pellatix.edition.component.toolbar.ToolbarDelegate
import nl.pellatix.edition.feature.component.bookmark.BookmarkDelegate
import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import nl.pellatix.edition.article.domain.usecase.GetLiveBlogMomentsUseCase
import nl.pellatix.edition.article.domain.usecase.GetLiveBlogNewMomentsCountUseCase
import nl.pellatix.edition.article.mappers.button.LiveBlogNewMomentsButtonMapper
import nl.pellatix.edition.article.presentation.live.LiveBlogMomentsDelegate
import nl.pellatix.edition.article.presentation.live.LiveBlogMomentsDelegateImpl

@Module
@InstallIn(ViewModelComponent::class)
object ArticleFeatureModule {

    /**
     * Unscoped, so each injection point gets its own LiveBlogMomentsDelegateImpl, unlike the
     * shared toolbar delegate below.
     */
    @Provides
    internal fun provideLiveBlogMomentsDelegate(
        getLiveBlogNewMomentsCount: GetLiveBlogNewMomentsCountUseCase,
        getLiveBlogMoments: GetLiveBlogMomentsUseCase,
        liveBlogNewMomentsButtonMapper: LiveBlogNewMomentsButtonMapper,
        savedStateHandle: SavedStateHandle,
    ): LiveBlogMomentsDelegate {
        // Polling is on only when no moment id was passed: a missing extra or "" gives true, while
        // a non-empty id such as "m1" turns polling off.
        return LiveBlogMomentsDelegateImpl(
            getLiveBlogNewMomentsCount = getLiveBlogNewMomentsCount,
            getLiveBlogMoments = getLiveBlogMoments,
            liveBlogNewMomentsButtonMapper = liveBlogNewMomentsButtonMapper,
            pollingEnabled = savedStateHandle.get<String>("MOMENT_ID_EXTRA").isNullOrEmpty(),
        )
    }

    /**
     * The article screen's toolbar: one per view model, shared by ArticleViewModel and its
     * feature-onboarding delegate, which reads the same toolbar state.
     */
    @Provides
    @ViewModelScoped
    internal fun provideToolbarDelegate(
        configProvider: ConfigProvider,
        trackingDelegate: TrackingDelegate,
        @ApplicationContext context: Context,
        bookmarkDelegate: BookmarkDelegate,
    ): ToolbarDelegate = ArticleToolbarDelegateImpl(
        configProvider = configProvider,
        articleToolbarTracker = ArticleToolbarTracker(trackingDelegate, context),
        bookmarkDelegate = bookmarkDelegate,
    )
}
