/*
 * Builds a DefaultTrackSelector by resolving a TrackSelection.Factory provider and passing the
 * result to PlayerModule.provideTrackSelector. get hands the module and provider to the static
 * provideInstance. That method resolves the provider, and the static proxy method makes the module
 * call and the null check.
 */
package com.pellatix.videoplayer.di.modules;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvideTrackSelectorFactory implements Factory<DefaultTrackSelector> {
  private final PlayerModule module;

  /**
   * Resolved on every get, so each selector is built with whatever factory this provider returns
   * at that moment.
   */
  private final Provider<TrackSelection.Factory> factoryProvider;

  public PlayerModule_ProvideTrackSelectorFactory(PlayerModule module,
      Provider<TrackSelection.Factory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public DefaultTrackSelector get() {
    return provideInstance(module, factoryProvider);
  }

  public static DefaultTrackSelector provideInstance(PlayerModule module,
      Provider<TrackSelection.Factory> factoryProvider) {
    return proxyProvideTrackSelector(module, factoryProvider.get());
  }

  public static PlayerModule_ProvideTrackSelectorFactory create(PlayerModule module,
      Provider<TrackSelection.Factory> factoryProvider) {
    return new PlayerModule_ProvideTrackSelectorFactory(module, factoryProvider);
  }

  public static DefaultTrackSelector proxyProvideTrackSelector(PlayerModule instance,
      TrackSelection.Factory factory) {
    // A null selector from the module causes a NullPointerException.
    return Preconditions.checkNotNull(instance.provideTrackSelector(factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
