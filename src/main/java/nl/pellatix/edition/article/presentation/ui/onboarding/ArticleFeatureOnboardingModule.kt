/*
 * Lets Hilt supply ArticleFeatureOnboardingDelegateImpl wherever a ViewModel asks for
 * ArticleFeatureOnboardingDelegate.
 */
package nl.pellatix.edition.article.presentation.ui.onboarding

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.Binds

/**
 * Binds the article screen's feature-onboarding delegate, scoped to ViewModelComponent.
 */
@Module
@InstallIn(ViewModelComponent::class)
internal interface ArticleFeatureOnboardingModule {
    @Binds
    fun bindArticleFeatureOnboardingDelegate(impl: ArticleFeatureOnboardingDelegateImpl): ArticleFeatureOnboardingDelegate
}
