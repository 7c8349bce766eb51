/*
 * Wires the edition feature's delegates and title mapper into the app-wide Hilt singleton
 * component. Two interface bindings hand out the papers-delegate implementations wherever their
 * interfaces are requested. The companion object holds the providers that construct objects by
 * hand: a title mapper built from the application context, and three tracking delegates that all
 * receive the named tablet flag, the brand and the shared tracking delegate. The classic-paper
 * tracking delegate gets user data through use cases, while both edition tracking delegates take
 * an authentication helper and repository instead.
 */
package nl.pellatix.edition.feature.edition.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import nl.pellatix.edition.feature.edition.shared.mapper.PaperTitleMapper
import dagger.Binds
import nl.pellatix.edition.feature.edition.shared.EditionPapersDelegateImpl
import nl.pellatix.edition.feature.edition.shared.EditionPapersDelegate
import nl.pellatix.edition.archive.presentation.ui.shared.ArchivePapersDelegateImpl
import nl.pellatix.edition.archive.presentation.ui.shared.ArchivePapersDelegate
import javax.inject.Named
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.classic.paper.tracking.ClassicPaperTrackingDelegate
import nl.pellatix.edition.feature.classic.paper.tracking.ClassicPaperTrackingDelegateImpl
import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate
import nl.pellatix.edition.feature.edition.tracking.EditionClassicPaperTrackingDelegate
import nl.pellatix.edition.feature.edition.tracking.EditionClassicPaperTrackingDelegateImpl
import nl.pellatix.edition.feature.edition.tracking.EditionDigitalPaperTrackingDelegate
import nl.pellatix.edition.feature.edition.tracking.EditionDigitalPaperTrackingDelegateImpl
import nl.pellatix.edition.identity.domain.repository.AuthRepository
import nl.pellatix.edition.identity.domain.usecase.GetUserIdUseCase
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper

@Module
@InstallIn(SingletonComponent::class)
internal interface FeatureEditionModule {
    /**
     * With Binds, Hilt supplies the implementation for the interface, so the implementation must
     * itself be constructible by Hilt.
     */
    @Binds
    fun bindEditionPapersDelegate(impl: EditionPapersDelegateImpl): EditionPapersDelegate
    @Binds
    fun bindArchivePapersDelegate(impl: ArchivePapersDelegateImpl): ArchivePapersDelegate

    /**
     * Providers live in the companion object because an interface module cannot hold provider
     * bodies that Dagger can call statically.
     */
    companion object {
        /**
         * Unscoped, so each injection gets a new PaperTitleMapper.
         */
        @Provides
        fun providesPaperTitleMapper(@ApplicationContext context: Context) = PaperTitleMapper(context)

        /**
         * Needs a Boolean bound under the name isTablet, or Dagger reports a missing binding at
         * build time.
         */
        @Provides
        fun providesClassicPaperTrackingDelegate(
            @Named("isTablet") isTablet: Boolean,
            dpgBrand: DpgBrand,
            getUserIdUseCase: GetUserIdUseCase,
            isLoggedInUseCase: IsLoggedInUseCase,
            trackingDelegate: TrackingDelegate,
        ): ClassicPaperTrackingDelegate =
            ClassicPaperTrackingDelegateImpl(isTablet, dpgBrand, getUserIdUseCase, isLoggedInUseCase, trackingDelegate)

        /**
         * Arguments are passed by position, so their order must match the implementation's
         * constructor.
         */
        @Provides
        fun providesEditionClassicPaperTrackingDelegate(
            @Named("isTablet") isTablet: Boolean,
            authenticationFlowHelper: AuthenticationFlowHelper,
            authRepository: AuthRepository,
            dpgBrand: DpgBrand,
            trackingDelegate: TrackingDelegate,
        ): EditionClassicPaperTrackingDelegate =
            EditionClassicPaperTrackingDelegateImpl(isTablet, authenticationFlowHelper, authRepository, dpgBrand, trackingDelegate)

        @Provides
        fun providesEditionDigitalPaperTrackingDelegate(
            @Named("isTablet") isTablet: Boolean,
            authenticationFlowHelper: AuthenticationFlowHelper,
            authRepository: AuthRepository,
            dpgBrand: DpgBrand,
            trackingDelegate: TrackingDelegate,
        ): EditionDigitalPaperTrackingDelegate =
            EditionDigitalPaperTrackingDelegateImpl(isTablet, authenticationFlowHelper, authRepository, dpgBrand, trackingDelegate)
    }
}
