/*
 * Injects a React video view with the player pool and connection manager taken from a
 * FactoryComponent. The Builder must receive a VideoViewModule and a FactoryComponent before
 * build; initialize keeps the FactoryComponent for later use. Each inject call asks the
 * FactoryComponent for both objects at that moment, so views injected through components built on
 * one FactoryComponent receive whatever instances it caches, such as the single pool of a
 * DaggerFactoryComponent.
 */
package com.pellatix.videoplayer.di.components;

import com.pellatix.videoplayer.ReactExoplayerView;
import com.pellatix.videoplayer.di.modules.VideoViewModule;
import com.pellatix.videoplayer.di.modules.VideoViewModule_ProvideContextFactory;
import com.pellatix.videoplayer.ui.BaseReactExoplayerView_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerVideoViewComponent implements VideoViewComponent {
  // Set once in initialize from the Builder and read on every injection, so it must not be null
  // after build.
  private FactoryComponent factoryComponent;

  private DaggerVideoViewComponent(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.factoryComponent = builder.factoryComponent;
    DoubleCheck.provider(VideoViewModule_ProvideContextFactory.create(builder.videoViewModule));
  }

  @Override
  public void inject(ReactExoplayerView reactExoplayerView) {
    injectReactExoplayerView(reactExoplayerView);
  }

  private ReactExoplayerView injectReactExoplayerView(ReactExoplayerView instance) {
    // A null pool from the FactoryComponent is turned into a NullPointerException with this
    // message before the view is touched.
    BaseReactExoplayerView_MembersInjector.injectExoPlayerPool(instance, Preconditions.checkNotNull(factoryComponent.getPlayerPool(), "Cannot return null from a non-@Nullable component method"));
    // Same check for the connection manager; it is fetched after the pool, so a failure here
    // leaves the pool already set on the view.
    BaseReactExoplayerView_MembersInjector.injectConnectionManager(instance, Preconditions.checkNotNull(factoryComponent.getConnectionManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private VideoViewModule videoViewModule;

    private FactoryComponent factoryComponent;

    private Builder() {
    }

    public Builder videoViewModule(VideoViewModule videoViewModule) {
      this.videoViewModule = Preconditions.checkNotNull(videoViewModule);
      return this;
    }

    public Builder factoryComponent(FactoryComponent factoryComponent) {
      this.factoryComponent = Preconditions.checkNotNull(factoryComponent);
      return this;
    }

    public VideoViewComponent build() {
      // build requires both setters; the module is checked first, then the FactoryComponent, and
      // each gap throws IllegalStateException naming its class.
      if (videoViewModule == null) {
        throw new IllegalStateException(VideoViewModule.class.getCanonicalName() + " must be set");
      }
      if (factoryComponent == null) {
        throw new IllegalStateException(FactoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVideoViewComponent(this);
    }
  }
}
