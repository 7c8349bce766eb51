/*
 * Builds a dependency component that supplies an ExoPlayerPool and a ConnectionManager, both
 * created by FactoryModule. A Builder must receive the module before build; the constructor then
 * wraps each module factory in DoubleCheck, so the first get() creates the object and every later
 * call returns that same instance. getPlayerPool, getConnectionManager and inject all read these
 * two cached providers, so an ExoplayerFactory injected here and any caller of getPlayerPool share
 * one pool per component instance.
 */
package com.pellatix.videoplayer.di.components;

import com.pellatix.videoplayer.ExoplayerFactory;
import com.pellatix.videoplayer.ExoplayerFactory_MembersInjector;
import com.pellatix.videoplayer.connectivity.ConnectionManager;
import com.pellatix.videoplayer.di.modules.FactoryModule;
import com.pellatix.videoplayer.di.modules.FactoryModule_ProvideConnectionManagerFactory;
import com.pellatix.videoplayer.di.modules.FactoryModule_ProvideExoPlayerPoolFactory;
import com.pellatix.videoplayer.player.ExoPlayerPool;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerFactoryComponent implements FactoryComponent {
  private Provider<ExoPlayerPool> provideExoPlayerPoolProvider;

  private Provider<ConnectionManager> provideConnectionManagerProvider;

  private DaggerFactoryComponent(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Both module factories are created from the same FactoryModule, and the caching is per
    // component, so two separate DaggerFactoryComponent objects yield two separate pools.
    this.provideExoPlayerPoolProvider = DoubleCheck.provider(FactoryModule_ProvideExoPlayerPoolFactory.create(builder.factoryModule));
    this.provideConnectionManagerProvider = DoubleCheck.provider(FactoryModule_ProvideConnectionManagerFactory.create(builder.factoryModule));
  }

  @Override
  public void inject(ExoplayerFactory exoplayerFactory) {
    injectExoplayerFactory(exoplayerFactory);
  }

  @Override
  public ExoPlayerPool getPlayerPool() {
    return provideExoPlayerPoolProvider.get();
  }

  @Override
  public ConnectionManager getConnectionManager() {
    return provideConnectionManagerProvider.get();
  }

  private ExoplayerFactory injectExoplayerFactory(ExoplayerFactory instance) {
    // get() may run on every injection, but the DoubleCheck wrapper returns the pool built on the
    // first call.
    ExoplayerFactory_MembersInjector.injectSetExoPlayerPool$native_pellatix_video_release(instance, provideExoPlayerPoolProvider.get());
    return instance;
  }

  public static final class Builder {
    private FactoryModule factoryModule;

    private Builder() {
    }

    public Builder factoryModule(FactoryModule factoryModule) {
      // A null module fails here through checkNotNull instead of later at build time.
      this.factoryModule = Preconditions.checkNotNull(factoryModule);
      return this;
    }

    public FactoryComponent build() {
      // Calling build without first calling factoryModule throws IllegalStateException naming the
      // module class.
      if (factoryModule == null) {
        throw new IllegalStateException(FactoryModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerFactoryComponent(this);
    }
  }
}
