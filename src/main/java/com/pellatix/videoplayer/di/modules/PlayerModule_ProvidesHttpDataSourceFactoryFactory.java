/*
 * Builds an HttpDataSource.Factory from a DefaultBandwidthMeter and an OkHttpClient through
 * PlayerModule.providesHttpDataSourceFactory. get passes the stored module and both providers to
 * the static provideInstance, which resolves them. The static proxy method then makes the module
 * call and checks the result for null. No result is kept, so each get builds a fresh chain of
 * calls.
 */
package com.pellatix.videoplayer.di.modules;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PlayerModule_ProvidesHttpDataSourceFactoryFactory implements Factory<HttpDataSource.Factory> {
  private final PlayerModule module;

  /**
   * Gives the bandwidth meter that goes in as the first argument of the module method.
   */
  private final Provider<DefaultBandwidthMeter> meterProvider;

  /**
   * Gives the OkHttpClient that goes in as the second argument.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public PlayerModule_ProvidesHttpDataSourceFactoryFactory(PlayerModule module,
      Provider<DefaultBandwidthMeter> meterProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.meterProvider = meterProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public HttpDataSource.Factory get() {
    return provideInstance(module, meterProvider, okHttpClientProvider);
  }

  public static HttpDataSource.Factory provideInstance(PlayerModule module,
      Provider<DefaultBandwidthMeter> meterProvider, Provider<OkHttpClient> okHttpClientProvider) {
    // The meter provider is resolved before the client provider. An exception from either stops
    // the build before the module method is called.
    return proxyProvidesHttpDataSourceFactory(module, meterProvider.get(), okHttpClientProvider.get());
  }

  public static PlayerModule_ProvidesHttpDataSourceFactoryFactory create(PlayerModule module,
      Provider<DefaultBandwidthMeter> meterProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new PlayerModule_ProvidesHttpDataSourceFactoryFactory(module, meterProvider, okHttpClientProvider);
  }

  public static HttpDataSource.Factory proxyProvidesHttpDataSourceFactory(PlayerModule instance,
      DefaultBandwidthMeter bandwidthMeter, OkHttpClient okHttpClient) {
    // A null HttpDataSource.Factory from the module is turned into a NullPointerException.
    return Preconditions.checkNotNull(instance.providesHttpDataSourceFactory(bandwidthMeter, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
