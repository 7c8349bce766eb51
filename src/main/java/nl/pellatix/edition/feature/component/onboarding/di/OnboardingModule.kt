/*
 * Tells Hilt which concrete class to inject for each of four onboarding interfaces: the dialog
 * repository, its local source, dialog tracking, and feature onboarding. Each @Binds method is
 * abstract and Dagger generates the wiring, so Dagger must be able to construct each Impl class
 * itself, for example through an @Inject constructor. A consumer that asks for an interface
 * receives the matching Impl.
 */
package nl.pellatix.edition.feature.component.onboarding.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Binds
import nl.pellatix.edition.domaindata.onboarding.dialog.data.repository.OnboardingDialogRepositoryImpl
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.repository.OnboardingDialogRepository
import nl.pellatix.edition.domaindata.onboarding.dialog.data.datasource.local.OnboardingDialogLocalSourceImpl
import nl.pellatix.edition.domaindata.onboarding.dialog.data.datasource.local.OnboardingDialogLocalSource
import nl.pellatix.edition.feature.component.onboarding.dialog.tracking.OnboardingDialogTrackingDelegateImpl
import nl.pellatix.edition.feature.component.onboarding.dialog.tracking.OnboardingDialogTrackingDelegate
import nl.pellatix.edition.domain.data.onboarding.data.FeatureOnboardingRepositoryImpl
import nl.pellatix.edition.domain.data.onboarding.domain.FeatureOnboardingRepository

/**
 * Binds the onboarding dialog and feature-onboarding sources, installed app-wide in SingletonComponent.
 */
@Module
@InstallIn(SingletonComponent::class)
internal interface OnboardingModule {
    /**
     * These bindings carry no scope annotation, so a new instance is created for each injection
     * unless the Impl class declares its own scope.
     */
    @Binds
    fun bindOnboardingDialogRepository(impl: OnboardingDialogRepositoryImpl): OnboardingDialogRepository
    @Binds
    fun bindOnboardingDialogLocalSource(impl: OnboardingDialogLocalSourceImpl): OnboardingDialogLocalSource
    @Binds
    fun bindOnboardingDialogTrackingDelegate(impl: OnboardingDialogTrackingDelegateImpl): OnboardingDialogTrackingDelegate
    @Binds
    fun bindFeatureOnboardingRepository(impl: FeatureOnboardingRepositoryImpl): FeatureOnboardingRepository
}
