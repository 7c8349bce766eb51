/*
 * Supplies a ConnectionManager by calling provideConnectionManager on the FactoryModule it holds.
 * The calls run in a straight chain: get calls provideInstance, which calls
 * proxyProvideConnectionManager; create is a static way to build the factory.
 */
package com.pellatix.videoplayer.di.modules;

import com.pellatix.videoplayer.connectivity.ConnectionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FactoryModule_ProvideConnectionManagerFactory implements Factory<ConnectionManager> {
  private final FactoryModule module;

  public FactoryModule_ProvideConnectionManagerFactory(FactoryModule module) {
    this.module = module;
  }

  @Override
  public ConnectionManager get() {
    return provideInstance(module);
  }

  public static ConnectionManager provideInstance(FactoryModule module) {
    return proxyProvideConnectionManager(module);
  }

  public static FactoryModule_ProvideConnectionManagerFactory create(FactoryModule module) {
    return new FactoryModule_ProvideConnectionManagerFactory(module);
  }

  public static ConnectionManager proxyProvideConnectionManager(FactoryModule instance) {
    // If the module returns null, checkNotNull throws a NullPointerException with the message
    // shown, so get never hands back null.
    return Preconditions.checkNotNull(instance.provideConnectionManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
