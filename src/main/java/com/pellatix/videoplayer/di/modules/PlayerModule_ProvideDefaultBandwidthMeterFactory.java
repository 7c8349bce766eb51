/*
 * Supplies a DefaultBandwidthMeter by calling provideDefaultBandwidthMeter on the held
 * PlayerModule. get, provideInstance and the static proxy method form one call chain with no
 * caching, so each get asks the module again.
 */
package com.pellatix.videoplayer.di.modules;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayerModule_ProvideDefaultBandwidthMeterFactory implements Factory<DefaultBandwidthMeter> {
  private final PlayerModule module;

  public PlayerModule_ProvideDefaultBandwidthMeterFactory(PlayerModule module) {
    this.module = module;
  }

  @Override
  public DefaultBandwidthMeter get() {
    return provideInstance(module);
  }

  public static DefaultBandwidthMeter provideInstance(PlayerModule module) {
    return proxyProvideDefaultBandwidthMeter(module);
  }

  public static PlayerModule_ProvideDefaultBandwidthMeterFactory create(PlayerModule module) {
    return new PlayerModule_ProvideDefaultBandwidthMeterFactory(module);
  }

  public static DefaultBandwidthMeter proxyProvideDefaultBandwidthMeter(PlayerModule instance) {
    // A null meter from the module is turned into a NullPointerException, so callers never receive
    // null.
    return Preconditions.checkNotNull(instance.provideDefaultBandwidthMeter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
