/*
 * Supplies a CronetEngine by calling provideCronetEngine on the held PlayerModule. The method
 * takes no arguments, so this factory needs no other providers; get calls provideInstance, which
 * calls the static proxy method.
 */
package com.pellatix.videoplayer.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.chromium.net.CronetEngine;

public final class PlayerModule_ProvideCronetEngineFactory implements Factory<CronetEngine> {
  private final PlayerModule module;

  public PlayerModule_ProvideCronetEngineFactory(PlayerModule module) {
    this.module = module;
  }

  @Override
  public CronetEngine get() {
    return provideInstance(module);
  }

  public static CronetEngine provideInstance(PlayerModule module) {
    return proxyProvideCronetEngine(module);
  }

  public static PlayerModule_ProvideCronetEngineFactory create(PlayerModule module) {
    return new PlayerModule_ProvideCronetEngineFactory(module);
  }

  public static CronetEngine proxyProvideCronetEngine(PlayerModule instance) {
    // A null engine from the module is rejected with a NullPointerException rather than passed on.
    return Preconditions.checkNotNull(instance.provideCronetEngine(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
