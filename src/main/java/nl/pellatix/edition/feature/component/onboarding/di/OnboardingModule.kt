package nl.pellatix.edition.feature.component.onboarding.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Declares no bindings yet; anything added here is installed app-wide in SingletonComponent.
 */
@Module
@InstallIn(SingletonComponent::class)
interface OnboardingModule {

}
