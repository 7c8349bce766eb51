/*
 * Builds the app's MediaSourceFactory from a CronetDataSourceFactory and an OkHttpClient through
 * PlayerModule.provideMediaSourceFactory. get passes the module and both providers to the static
 * provideInstance, which resolves them. The static proxy method then calls the module and checks
 * the result for null.
 */
package com.pellatix.videoplayer.di.modules;

import com.google.android.exoplayer2.ext.cronet.CronetDataSourceFactory;
import com.pellatix.videoplayer.MediaSourceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PlayerModule_ProvideMediaSourceFactoryFactory implements Factory<MediaSourceFactory> {
  private final PlayerModule module;

  /**
   * Source of the Cronet data source factory that becomes the first argument of
   * provideMediaSourceFactory.
   */
  private final Provider<CronetDataSourceFactory> factoryProvider;

  /**
   * Source of the OkHttpClient that becomes the second argument.
   */
  private final Provider<OkHttpClient> clientProvider;

  public PlayerModule_ProvideMediaSourceFactoryFactory(PlayerModule module,
      Provider<CronetDataSourceFactory> factoryProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public MediaSourceFactory get() {
    return provideInstance(module, factoryProvider, clientProvider);
  }

  public static MediaSourceFactory provideInstance(PlayerModule module,
      Provider<CronetDataSourceFactory> factoryProvider, Provider<OkHttpClient> clientProvider) {
    // The Cronet factory provider is resolved before the client provider, each time get runs. An
    // exception from either stops the build.
    return proxyProvideMediaSourceFactory(module, factoryProvider.get(), clientProvider.get());
  }

  public static PlayerModule_ProvideMediaSourceFactoryFactory create(PlayerModule module,
      Provider<CronetDataSourceFactory> factoryProvider, Provider<OkHttpClient> clientProvider) {
    return new PlayerModule_ProvideMediaSourceFactoryFactory(module, factoryProvider, clientProvider);
  }

  public static MediaSourceFactory proxyProvideMediaSourceFactory(PlayerModule instance,
      CronetDataSourceFactory factory, OkHttpClient client) {
    // A null MediaSourceFactory from the module causes a NullPointerException.
    return Preconditions.checkNotNull(instance.provideMediaSourceFactory(factory, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
