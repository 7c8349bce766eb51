/*
 * Supplies a TrackSelection.Factory by calling provideTrackSelectionFactory on the held
 * PlayerModule. get, provideInstance and the static proxy method form a straight call chain, and
 * nothing is cached between get calls.
 */
package com.pellatix.videoplayer.di.modules;

import com.google.android.exoplayer2.trackselection.TrackSelection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayerModule_ProvideTrackSelectionFactoryFactory implements Factory<TrackSelection.Factory> {
  private final PlayerModule module;

  public PlayerModule_ProvideTrackSelectionFactoryFactory(PlayerModule module) {
    this.module = module;
  }

  @Override
  public TrackSelection.Factory get() {
    return provideInstance(module);
  }

  public static TrackSelection.Factory provideInstance(PlayerModule module) {
    return proxyProvideTrackSelectionFactory(module);
  }

  public static PlayerModule_ProvideTrackSelectionFactoryFactory create(PlayerModule module) {
    return new PlayerModule_ProvideTrackSelectionFactoryFactory(module);
  }

  public static TrackSelection.Factory proxyProvideTrackSelectionFactory(PlayerModule instance) {
    // A null factory from the module is turned into a NullPointerException, so get never returns
    // null.
    return Preconditions.checkNotNull(instance.provideTrackSelectionFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
