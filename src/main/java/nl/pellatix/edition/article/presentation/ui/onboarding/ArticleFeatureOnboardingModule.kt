package nl.pellatix.edition.article.presentation.ui.onboarding

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

/**
 * Declares no bindings yet; anything added is scoped to ViewModelComponent.
 */
@Module
@InstallIn(ViewModelComponent::class)
interface ArticleFeatureOnboardingModule
