/*
 * Supplies an ExoPlayerPool by calling provideExoPlayerPool on the held FactoryModule. get passes
 * through provideInstance to the static proxy method, and the factory keeps no result, so each get
 * asks the module again.
 */
package com.pellatix.videoplayer.di.modules;

import com.pellatix.videoplayer.player.ExoPlayerPool;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FactoryModule_ProvideExoPlayerPoolFactory implements Factory<ExoPlayerPool> {
  private final FactoryModule module;

  public FactoryModule_ProvideExoPlayerPoolFactory(FactoryModule module) {
    this.module = module;
  }

  @Override
  public ExoPlayerPool get() {
    return provideInstance(module);
  }

  public static ExoPlayerPool provideInstance(FactoryModule module) {
    return proxyProvideExoPlayerPool(module);
  }

  public static FactoryModule_ProvideExoPlayerPoolFactory create(FactoryModule module) {
    return new FactoryModule_ProvideExoPlayerPoolFactory(module);
  }

  public static ExoPlayerPool proxyProvideExoPlayerPool(FactoryModule instance) {
    // A null pool from the module ends in a NullPointerException rather than a null return.
    return Preconditions.checkNotNull(instance.provideExoPlayerPool(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
