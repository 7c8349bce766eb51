/*
 * Dagger module supplying the ExoPlayer stack from one Context: renderers, an adaptive track
 * selector, a bandwidth meter and the network layers. An OkHttp client becomes the
 * @Named("default") HttpDataSource.Factory, which feeds both the general DataSource.Factory and
 * the Cronet data source factory, while MediaSourceFactory gets the Cronet factory plus the raw
 * client. The one bandwidth meter is shared by the OkHttp factory and the
 * DefaultDataSourceFactory, and every @Singleton binding is built once per component.
 */
package com.pellatix.videoplayer.di.modules

import android.content.Context

import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.ext.cronet.CronetDataSourceFactory
import com.google.android.exoplayer2.ext.cronet.CronetEngineWrapper
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.pellatix.videoplayer.MediaSourceFactory

import dagger.Module
import dagger.hilt.migration.DisableInstallInCheck
import dagger.Provides

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient

import org.chromium.net.CronetEngine

@DisableInstallInCheck
@Module
class PlayerModule(private val context: Context) {

  @Provides
  @Singleton
  fun provideRenderersFactory(): RenderersFactory {
    return DefaultRenderersFactory(context)
  }

  @Provides
  @Singleton
  fun provideTrackSelectionFactory(): ExoTrackSelection.Factory {
    return AdaptiveTrackSelection.Factory()
  }

  @Provides
  @Singleton
  fun provideTrackSelector(factory: ExoTrackSelection.Factory): DefaultTrackSelector {
    return DefaultTrackSelector(context, factory)
  }

  @Provides
  @Singleton
  fun provideDefaultBandwidthMeter(
  ): DefaultBandwidthMeter {
    return DefaultBandwidthMeter.Builder(context).build()
  }

  @Provides
  @Singleton
  fun provideCronetEngine(): CronetEngine {
    // Built once per component and reached by Cronet data sources only through the wrapper below.
    return CronetEngine.Builder(context).build()
  }

  @Provides
  @Singleton
  fun provideCronetEngineWrapper(cronetEngine: CronetEngine): CronetEngineWrapper {
    return CronetEngineWrapper(cronetEngine)
  }

  @Provides
  @Singleton
  fun provideCronetDatasourceFactory(
    engine: CronetEngineWrapper,
    @Named("default") defaultDatasourceFactory: HttpDataSource.Factory
  ): CronetDataSourceFactory {
    // The single-thread executor is created once because the binding is a singleton; the two null
    // arguments are passed as they are, and the OkHttp-backed default factory goes last.
    return CronetDataSourceFactory(engine, Executors.newSingleThreadExecutor(), null, null, defaultDatasourceFactory)
  }

  @Provides
  @Singleton
  fun provideDatasourceFactory(
    @Named("default")  httpDatasourceFactory: HttpDataSource.Factory,
    meter: DefaultBandwidthMeter
  ): DataSource.Factory {
    // Serves local URIs such as files and assets itself and sends http(s) to the OkHttp factory,
    // reporting transfers to the shared meter.
    return DefaultDataSourceFactory(
        context,
        meter,
        httpDatasourceFactory
    )
  }

  @Provides
  @Singleton
  @Named("default")
  fun providesHttpDataSourceFactory(
    meter: DefaultBandwidthMeter,
    okHttpClient: OkHttpClient
  ): HttpDataSource.Factory {
    // The null leaves the user agent unset; the meter observes every OkHttp transfer.
    return OkHttpDataSourceFactory(okHttpClient, null, meter)
  }

  @Provides
  @Singleton
  fun provideMediaSourceFactory(
      factory: CronetDataSourceFactory,
      client: OkHttpClient
  ): MediaSourceFactory {
    return MediaSourceFactory(factory, client)
  }

  @Provides
  @Singleton
  fun provideOkHttpClient(): OkHttpClient {
    return OkHttpClient()
        .newBuilder()
        .connectTimeout(0, TimeUnit.MILLISECONDS)
        .readTimeout(0, TimeUnit.MILLISECONDS)
        .writeTimeout(0, TimeUnit.MILLISECONDS)
        .build()
  }

}
