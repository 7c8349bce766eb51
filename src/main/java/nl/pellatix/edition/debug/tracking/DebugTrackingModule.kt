package nl.pellatix.edition.debug.tracking

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import nl.pellatix.edition.debug.tracking.domain.TrackDebugEventUseCase
import nl.pellatix.edition.debug.tracking.domain.TrackDebugEventUseCaseImpl
import nl.pellatix.edition.debug.tracking.domain.TrackDebugEventUseCaseNoOp

@Module
@InstallIn(SingletonComponent::class)
interface DebugTrackingModule {

    companion object {

        @Provides
        fun provideTrackDebugEventUseCase(
            impl: TrackDebugEventUseCaseImpl,
            noOp: TrackDebugEventUseCaseNoOp,
            @DebugNoOpBuild isNoOpBuild: Boolean,
        ): TrackDebugEventUseCase = if (isNoOpBuild) {
            noOp
        } else {
            impl
        }
    }
}
