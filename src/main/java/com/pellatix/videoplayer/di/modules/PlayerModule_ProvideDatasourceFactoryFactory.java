/*
 * Builds the general DataSource.Factory from an HttpDataSource.Factory and a
 * DefaultBandwidthMeter, each drawn from its own provider, by calling
 * PlayerModule.provideDatasourceFactory. get passes the stored module and providers to the static
 * provideInstance, which resolves them. The static proxy method then makes the module call and
 * checks the result for null. This factory keeps no result, so each get builds again.
 */
package com.pellatix.videoplayer.di.modules;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvideDatasourceFactoryFactory implements Factory<DataSource.Factory> {
  private final PlayerModule module;

  /**
   * Gives the HTTP data source factory that goes in as the first argument of the module method.
   */
  private final Provider<HttpDataSource.Factory> httpDatasourceFactoryProvider;

  /**
   * Gives the bandwidth meter that goes in as the second argument.
   */
  private final Provider<DefaultBandwidthMeter> meterProvider;

  public PlayerModule_ProvideDatasourceFactoryFactory(PlayerModule module,
      Provider<HttpDataSource.Factory> httpDatasourceFactoryProvider,
      Provider<DefaultBandwidthMeter> meterProvider) {
    this.module = module;
    this.httpDatasourceFactoryProvider = httpDatasourceFactoryProvider;
    this.meterProvider = meterProvider;
  }

  @Override
  public DataSource.Factory get() {
    return provideInstance(module, httpDatasourceFactoryProvider, meterProvider);
  }

  public static DataSource.Factory provideInstance(PlayerModule module,
      Provider<HttpDataSource.Factory> httpDatasourceFactoryProvider,
      Provider<DefaultBandwidthMeter> meterProvider) {
    // The HTTP factory provider is resolved before the meter provider. Both must succeed before
    // the module method runs.
    return proxyProvideDatasourceFactory(module, httpDatasourceFactoryProvider.get(), meterProvider.get());
  }

  public static PlayerModule_ProvideDatasourceFactoryFactory create(PlayerModule module,
      Provider<HttpDataSource.Factory> httpDatasourceFactoryProvider,
      Provider<DefaultBandwidthMeter> meterProvider) {
    return new PlayerModule_ProvideDatasourceFactoryFactory(module, httpDatasourceFactoryProvider, meterProvider);
  }

  public static DataSource.Factory proxyProvideDatasourceFactory(PlayerModule instance,
      HttpDataSource.Factory httpDatasourceFactory, DefaultBandwidthMeter bandwidthMeter) {
    // A null return from the module becomes a NullPointerException.
    return Preconditions.checkNotNull(instance.provideDatasourceFactory(httpDatasourceFactory, bandwidthMeter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
