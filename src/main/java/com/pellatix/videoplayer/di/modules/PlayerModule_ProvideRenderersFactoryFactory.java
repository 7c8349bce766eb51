/*
 * Supplies a RenderersFactory by calling provideRenderersFactory on the held PlayerModule. get
 * calls provideInstance, which calls the static proxy method, and no result is stored between
 * calls.
 */
package com.pellatix.videoplayer.di.modules;

import com.google.android.exoplayer2.RenderersFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayerModule_ProvideRenderersFactoryFactory implements Factory<RenderersFactory> {
  private final PlayerModule module;

  public PlayerModule_ProvideRenderersFactoryFactory(PlayerModule module) {
    this.module = module;
  }

  @Override
  public RenderersFactory get() {
    return provideInstance(module);
  }

  public static RenderersFactory provideInstance(PlayerModule module) {
    return proxyProvideRenderersFactory(module);
  }

  public static PlayerModule_ProvideRenderersFactoryFactory create(PlayerModule module) {
    return new PlayerModule_ProvideRenderersFactoryFactory(module);
  }

  public static RenderersFactory proxyProvideRenderersFactory(PlayerModule instance) {
    // If the module returns null, checkNotNull throws a NullPointerException carrying the message
    // shown.
    return Preconditions.checkNotNull(instance.provideRenderersFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
