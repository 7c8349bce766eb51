/*
 * Builds the player dependency graph from PlayerModule and injects renderer, track-selection and
 * media-source objects into player and track-selection classes. initialize creates every provider
 * in dependency order, wrapping each in DoubleCheck so one instance of each type exists per
 * component. Networking is layered: a bandwidth meter and OkHttpClient feed an HTTP data source
 * factory, which together with a Cronet engine wrapper feeds a Cronet data source factory, which
 * feeds the MediaSourceFactory. The Builder needs both a PlayerModule and a FactoryComponent
 * before build succeeds.
 */
package com.pellatix.videoplayer.di.components;

import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.ext.cronet.CronetDataSourceFactory;
import com.google.android.exoplayer2.ext.cronet.CronetEngineWrapper;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.pellatix.videoplayer.MediaSourceFactory;
import com.pellatix.videoplayer.di.modules.PlayerModule;
import com.pellatix.videoplayer.di.modules.PlayerModule_ProvideCronetDatasourceFactoryFactory;
import com.pellatix.videoplayer.di.modules.PlayerModule_ProvideCronetEngineFactory;
import com.pellatix.videoplayer.di.modules.PlayerModule_ProvideCronetEngineWrapperFactory;
import com.pellatix.videoplayer.di.modules.PlayerModule_ProvideDatasourceFactoryFactory;
import com.pellatix.videoplayer.di.modules.PlayerModule_ProvideDefaultBandwidthMeterFactory;
import com.pellatix.videoplayer.di.modules.PlayerModule_ProvideMediaSourceFactoryFactory;
import com.pellatix.videoplayer.di.modules.PlayerModule_ProvideOkHttpClientFactory;
import com.pellatix.videoplayer.di.modules.PlayerModule_ProvideRenderersFactoryFactory;
import com.pellatix.videoplayer.di.modules.PlayerModule_ProvideTrackSelectionFactoryFactory;
import com.pellatix.videoplayer.di.modules.PlayerModule_ProvideTrackSelectorFactory;
import com.pellatix.videoplayer.di.modules.PlayerModule_ProvidesHttpDataSourceFactoryFactory;
import com.pellatix.videoplayer.player.BaseExoPlayerImp;
import com.pellatix.videoplayer.player.BaseExoPlayerImp_MembersInjector;
import com.pellatix.videoplayer.player.ExoPlayerImaImpl;
import com.pellatix.videoplayer.player.ExoPlayerImpl;
import com.pellatix.videoplayer.player.ExoPlayerImpl_MembersInjector;
import com.pellatix.videoplayer.tracks.TrackSelection_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.chromium.net.CronetEngine;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerPlayerComponent implements PlayerComponent {
  // Each provider field is assigned once in initialize and then read by the inject helpers; all of
  // them cache, so repeated get() calls return the same object for the life of this component.
  private Provider<RenderersFactory> provideRenderersFactoryProvider;

  private Provider<TrackSelection.Factory> provideTrackSelectionFactoryProvider;

  private Provider<DefaultTrackSelector> provideTrackSelectorProvider;

  private Provider<CronetEngine> provideCronetEngineProvider;

  private Provider<CronetEngineWrapper> provideCronetEngineWrapperProvider;

  private Provider<DefaultBandwidthMeter> provideDefaultBandwidthMeterProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<HttpDataSource.Factory> providesHttpDataSourceFactoryProvider;

  private Provider<CronetDataSourceFactory> provideCronetDatasourceFactoryProvider;

  private Provider<MediaSourceFactory> provideMediaSourceFactoryProvider;

  private DaggerPlayerComponent(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Order matters: a provider must be assigned before it is passed to a later factory, or that
    // factory would receive null.
    this.provideRenderersFactoryProvider = DoubleCheck.provider(PlayerModule_ProvideRenderersFactoryFactory.create(builder.playerModule));
    this.provideTrackSelectionFactoryProvider = DoubleCheck.provider(PlayerModule_ProvideTrackSelectionFactoryFactory.create(builder.playerModule));
    // The track selector is built from the cached TrackSelection.Factory, so every selector call
    // sees that one factory instance.
    this.provideTrackSelectorProvider = DoubleCheck.provider(PlayerModule_ProvideTrackSelectorFactory.create(builder.playerModule, provideTrackSelectionFactoryProvider));
    this.provideCronetEngineProvider = DoubleCheck.provider(PlayerModule_ProvideCronetEngineFactory.create(builder.playerModule));
    // The Cronet engine wrapper depends on the engine provider assigned just above.
    this.provideCronetEngineWrapperProvider = DoubleCheck.provider(PlayerModule_ProvideCronetEngineWrapperFactory.create(builder.playerModule, provideCronetEngineProvider));
    this.provideDefaultBandwidthMeterProvider = DoubleCheck.provider(PlayerModule_ProvideDefaultBandwidthMeterFactory.create(builder.playerModule));
    this.provideOkHttpClientProvider = DoubleCheck.provider(PlayerModule_ProvideOkHttpClientFactory.create(builder.playerModule));
    // The HTTP data source factory takes both the bandwidth meter and the OkHttpClient, so those
    // two are assigned first.
    this.providesHttpDataSourceFactoryProvider = DoubleCheck.provider(PlayerModule_ProvidesHttpDataSourceFactoryFactory.create(builder.playerModule, provideDefaultBandwidthMeterProvider, provideOkHttpClientProvider));
    // The Cronet data source factory is given the HTTP data source factory as well as the engine
    // wrapper, which is why it comes after both.
    this.provideCronetDatasourceFactoryProvider = DoubleCheck.provider(PlayerModule_ProvideCronetDatasourceFactoryFactory.create(builder.playerModule, provideCronetEngineWrapperProvider, providesHttpDataSourceFactoryProvider));
    // The MediaSourceFactory is built from the Cronet data source factory and the same
    // OkHttpClient used for HTTP, so both network paths share one client.
    this.provideMediaSourceFactoryProvider = DoubleCheck.provider(PlayerModule_ProvideMediaSourceFactoryFactory.create(builder.playerModule, provideCronetDatasourceFactoryProvider, provideOkHttpClientProvider));
    DoubleCheck.provider(PlayerModule_ProvideDatasourceFactoryFactory.create(builder.playerModule, providesHttpDataSourceFactoryProvider, provideDefaultBandwidthMeterProvider));
  }

  @Override
  public void inject(BaseExoPlayerImp baseExoPlayerImp) {
    injectBaseExoPlayerImp(baseExoPlayerImp);
  }

  @Override
  public void inject(ExoPlayerImaImpl exoPlayerImaImpl) {
    injectExoPlayerImaImpl(exoPlayerImaImpl);
  }

  @Override
  public void inject(ExoPlayerImpl exoPlayerImpl) {
    injectExoPlayerImpl(exoPlayerImpl);
  }

  @Override
  public void inject(com.pellatix.videoplayer.tracks.TrackSelection trackSelection) {
    injectTrackSelection(trackSelection);
  }

  // Sets only the renderers factory and track selector, the two members handled by
  // BaseExoPlayerImp_MembersInjector.
  private BaseExoPlayerImp injectBaseExoPlayerImp(BaseExoPlayerImp instance) {
    BaseExoPlayerImp_MembersInjector.injectRenderersFactory(instance, provideRenderersFactoryProvider.get());
    // Every player and TrackSelection injected by this component receives the same
    // DefaultTrackSelector, so selection changes made through one are seen by the others.
    BaseExoPlayerImp_MembersInjector.injectTrackSelector(instance, provideTrackSelectorProvider.get());
    return instance;
  }

  // Fills the same two base members as injectBaseExoPlayerImp, then adds the MediaSourceFactory
  // through ExoPlayerImpl_MembersInjector.
  private ExoPlayerImaImpl injectExoPlayerImaImpl(ExoPlayerImaImpl instance) {
    BaseExoPlayerImp_MembersInjector.injectRenderersFactory(instance, provideRenderersFactoryProvider.get());
    BaseExoPlayerImp_MembersInjector.injectTrackSelector(instance, provideTrackSelectorProvider.get());
    ExoPlayerImpl_MembersInjector.injectMediaSourceFactory(instance, provideMediaSourceFactoryProvider.get());
    return instance;
  }

  // Same three members and same order as injectExoPlayerImaImpl.
  private ExoPlayerImpl injectExoPlayerImpl(ExoPlayerImpl instance) {
    BaseExoPlayerImp_MembersInjector.injectRenderersFactory(instance, provideRenderersFactoryProvider.get());
    BaseExoPlayerImp_MembersInjector.injectTrackSelector(instance, provideTrackSelectorProvider.get());
    ExoPlayerImpl_MembersInjector.injectMediaSourceFactory(instance, provideMediaSourceFactoryProvider.get());
    return instance;
  }

  // TrackSelection gets only the shared track selector, the same one given to the players.
  private com.pellatix.videoplayer.tracks.TrackSelection injectTrackSelection(com.pellatix.videoplayer.tracks.TrackSelection instance) {
    TrackSelection_MembersInjector.injectTrackSelector(instance, provideTrackSelectorProvider.get());
    return instance;
  }

  public static final class Builder {
    private PlayerModule playerModule;

    private FactoryComponent factoryComponent;

    private Builder() {
    }

    public Builder playerModule(PlayerModule playerModule) {
      // A null module fails here through checkNotNull instead of at build time.
      this.playerModule = Preconditions.checkNotNull(playerModule);
      return this;
    }

    public Builder factoryComponent(FactoryComponent factoryComponent) {
      this.factoryComponent = Preconditions.checkNotNull(factoryComponent);
      return this;
    }

    /**
     * build requires both setters to have been called; each missing value throws
     * IllegalStateException naming its class, the module being checked first.
     */
    public PlayerComponent build() {
      if (playerModule == null) {
        throw new IllegalStateException(PlayerModule.class.getCanonicalName() + " must be set");
      }
      if (factoryComponent == null) {
        throw new IllegalStateException(FactoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPlayerComponent(this);
    }
  }
}
