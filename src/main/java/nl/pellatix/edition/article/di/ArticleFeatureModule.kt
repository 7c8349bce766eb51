package nl.pellatix.edition.article.di

import androidx.lifecycle.SavedStateHandle
import nl.pellatix.edition.article.domain.usecase.GetLiveBlogMomentsUseCase
import nl.pellatix.edition.article.domain.usecase.GetLiveBlogNewMomentsCountUseCase
import nl.pellatix.edition.article.mappers.button.LiveBlogNewMomentsButtonMapper
import nl.pellatix.edition.article.presentation.live.LiveBlogMomentsDelegate
import nl.pellatix.edition.article.presentation.live.LiveBlogMomentsDelegateImpl

object ArticleFeatureModule {

    /**
     * The delegate's start behaviour depends on the screen arguments held in savedStateHandle.
     */
    fun provideLiveBlogMomentsDelegate(
        getLiveBlogNewMomentsCount: GetLiveBlogNewMomentsCountUseCase,
        getLiveBlogMoments: GetLiveBlogMomentsUseCase,
        liveBlogNewMomentsButtonMapper: LiveBlogNewMomentsButtonMapper,
        savedStateHandle: SavedStateHandle,
    ): LiveBlogMomentsDelegate {
        return LiveBlogMomentsDelegateImpl(
            getLiveBlogNewMomentsCount = getLiveBlogNewMomentsCount,
            getLiveBlogMoments = getLiveBlogMoments,
            liveBlogNewMomentsButtonMapper = liveBlogNewMomentsButtonMapper,
            shouldStartPolling = savedStateHandle.get<String>("MOMENT_ID_EXTRA").isNullOrEmpty(),
        )
    }
}
