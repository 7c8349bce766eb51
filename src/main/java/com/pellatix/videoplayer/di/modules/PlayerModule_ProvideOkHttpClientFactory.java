/*
 * Supplies an OkHttpClient by calling provideOkHttpClient on the held PlayerModule. get goes
 * through provideInstance to the static proxy method, and no client is cached, so each get asks
 * the module again.
 */
package com.pellatix.videoplayer.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class PlayerModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final PlayerModule module;

  public PlayerModule_ProvideOkHttpClientFactory(PlayerModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module);
  }

  public static OkHttpClient provideInstance(PlayerModule module) {
    return proxyProvideOkHttpClient(module);
  }

  public static PlayerModule_ProvideOkHttpClientFactory create(PlayerModule module) {
    return new PlayerModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient proxyProvideOkHttpClient(PlayerModule instance) {
    // A null client from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
