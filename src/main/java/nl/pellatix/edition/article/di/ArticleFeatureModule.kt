package nl.pellatix.edition.article.di

import androidx.lifecycle.SavedStateHandle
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
     * The delegate's start behaviour depends on the screen arguments held in savedStateHandle.
     */
    @Provides
    internal fun provideLiveBlogMomentsDelegate(
        getLiveBlogNewMomentsCount: GetLiveBlogNewMomentsCountUseCase,
        getLiveBlogMoments: GetLiveBlogMomentsUseCase,
        liveBlogNewMomentsButtonMapper: LiveBlogNewMomentsButtonMapper,
        savedStateHandle: SavedStateHandle,
    ): LiveBlogMomentsDelegate {
        return LiveBlogMomentsDelegateImpl(
            getLiveBlogNewMomentsCount = getLiveBlogNewMomentsCount,
            getLiveBlogMoments = getLiveBlogMoments,
            liveBlogNewMomentsButtonMapper = liveBlogNewMomentsButtonMapper,
            pollingEnabled = savedStateHandle.get<String>("MOMENT_ID_EXTRA").isNullOrEmpty(),
        )
    }
}
