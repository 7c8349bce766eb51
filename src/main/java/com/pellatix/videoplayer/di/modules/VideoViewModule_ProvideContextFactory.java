/*
 * Supplies an Android Context by calling provideContext on the held VideoViewModule. get goes
 * through provideInstance to the static proxy method, with no caching between calls.
 */
package com.pellatix.videoplayer.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoViewModule_ProvideContextFactory implements Factory<Context> {
  private final VideoViewModule module;

  public VideoViewModule_ProvideContextFactory(VideoViewModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(VideoViewModule module) {
    return proxyProvideContext(module);
  }

  public static VideoViewModule_ProvideContextFactory create(VideoViewModule module) {
    return new VideoViewModule_ProvideContextFactory(module);
  }

  public static Context proxyProvideContext(VideoViewModule instance) {
    // If the module returns null, a NullPointerException is thrown instead of returning a null
    // Context.
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
