/*
 * Builds a CronetDataSourceFactory from a CronetEngineWrapper and an HttpDataSource.Factory, each
 * pulled from its own provider and handed to PlayerModule.provideCronetDatasourceFactory. get
 * hands the stored module and providers to the static provideInstance. That method resolves both
 * providers, and the static proxy method makes the module call and checks the result for null.
 * Nothing is cached here, so each get repeats the whole chain.
 */
package com.pellatix.videoplayer.di.modules;

import com.google.android.exoplayer2.ext.cronet.CronetDataSourceFactory;
import com.google.android.exoplayer2.ext.cronet.CronetEngineWrapper;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvideCronetDatasourceFactoryFactory implements Factory<CronetDataSourceFactory> {
  private final PlayerModule module;

  private final Provider<CronetEngineWrapper> engineProvider;

  /**
   * Source of the HTTP data source factory that becomes the second argument of the module method.
   */
  private final Provider<HttpDataSource.Factory> defaultDatasourceFactoryProvider;

  public PlayerModule_ProvideCronetDatasourceFactoryFactory(PlayerModule module,
      Provider<CronetEngineWrapper> engineProvider,
      Provider<HttpDataSource.Factory> defaultDatasourceFactoryProvider) {
    this.module = module;
    this.engineProvider = engineProvider;
    this.defaultDatasourceFactoryProvider = defaultDatasourceFactoryProvider;
  }

  @Override
  public CronetDataSourceFactory get() {
    return provideInstance(module, engineProvider, defaultDatasourceFactoryProvider);
  }

  public static CronetDataSourceFactory provideInstance(PlayerModule module,
      Provider<CronetEngineWrapper> engineProvider,
      Provider<HttpDataSource.Factory> defaultDatasourceFactoryProvider) {
    // Both providers are resolved on every call, the engine provider first, before the module
    // method runs. An exception from either one stops the build before the module is reached.
    return proxyProvideCronetDatasourceFactory(module, engineProvider.get(), defaultDatasourceFactoryProvider.get());
  }

  public static PlayerModule_ProvideCronetDatasourceFactoryFactory create(PlayerModule module,
      Provider<CronetEngineWrapper> engineProvider,
      Provider<HttpDataSource.Factory> defaultDatasourceFactoryProvider) {
    return new PlayerModule_ProvideCronetDatasourceFactoryFactory(module, engineProvider, defaultDatasourceFactoryProvider);
  }

  public static CronetDataSourceFactory proxyProvideCronetDatasourceFactory(PlayerModule instance,
      CronetEngineWrapper engine, HttpDataSource.Factory defaultDatasourceFactory) {
    // A null return from the module becomes a NullPointerException, so callers never see null.
    return Preconditions.checkNotNull(instance.provideCronetDatasourceFactory(engine, defaultDatasourceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
