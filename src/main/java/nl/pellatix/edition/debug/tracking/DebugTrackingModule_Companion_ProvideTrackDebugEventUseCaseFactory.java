/*
 * Builds a TrackDebugEventUseCase by passing the real implementation, the no-op implementation and
 * the enabled flag to DebugTrackingModule.Companion. The result is then passed through
 * Preconditions.checkNotNullFromProvides, which throws if that provider returned null.
 */
package nl.pellatix.edition.debug.tracking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.debug.tracking.domain.TrackDebugEventUseCase;
import nl.pellatix.edition.debug.tracking.domain.TrackDebugEventUseCaseImpl;
import nl.pellatix.edition.debug.tracking.domain.TrackDebugEventUseCaseNoOp;

public abstract class DebugTrackingModule_Companion_ProvideTrackDebugEventUseCaseFactory implements Factory<TrackDebugEventUseCase> {
  public static TrackDebugEventUseCase provideTrackDebugEventUseCase(
      TrackDebugEventUseCaseImpl impl, TrackDebugEventUseCaseNoOp noOp, boolean isEnabled) {
    // The static Companion call needs no module instance, unlike the factories that take a module
    // parameter.
    return Preconditions.checkNotNullFromProvides(DebugTrackingModule.Companion.provideTrackDebugEventUseCase(impl, noOp, isEnabled));
  }
}
