/*
 * Wraps a CronetEngine as a CronetEngineWrapper through PlayerModule.provideCronetEngineWrapper.
 * The engine is not held directly: it comes from a provider that is resolved on each get. The
 * static provideInstance does that lookup, and the proxy method calls the module and checks the
 * result for null.
 */
package com.pellatix.videoplayer.di.modules;

import com.google.android.exoplayer2.ext.cronet.CronetEngineWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.chromium.net.CronetEngine;

public final class PlayerModule_ProvideCronetEngineWrapperFactory implements Factory<CronetEngineWrapper> {
  private final PlayerModule module;

  /**
   * Resolved anew on each get, so whether the same engine comes back each time depends on this
   * provider, not on this factory.
   */
  private final Provider<CronetEngine> cronetEngineProvider;

  public PlayerModule_ProvideCronetEngineWrapperFactory(PlayerModule module,
      Provider<CronetEngine> cronetEngineProvider) {
    this.module = module;
    this.cronetEngineProvider = cronetEngineProvider;
  }

  @Override
  public CronetEngineWrapper get() {
    return provideInstance(module, cronetEngineProvider);
  }

  public static CronetEngineWrapper provideInstance(PlayerModule module,
      Provider<CronetEngine> cronetEngineProvider) {
    return proxyProvideCronetEngineWrapper(module, cronetEngineProvider.get());
  }

  public static PlayerModule_ProvideCronetEngineWrapperFactory create(PlayerModule module,
      Provider<CronetEngine> cronetEngineProvider) {
    return new PlayerModule_ProvideCronetEngineWrapperFactory(module, cronetEngineProvider);
  }

  public static CronetEngineWrapper proxyProvideCronetEngineWrapper(PlayerModule instance,
      CronetEngine cronetEngine) {
    // A null wrapper from the module causes a NullPointerException, so get never returns null.
    return Preconditions.checkNotNull(instance.provideCronetEngineWrapper(cronetEngine), "Cannot return null from a non-@Nullable @Provides method");
  }
}
