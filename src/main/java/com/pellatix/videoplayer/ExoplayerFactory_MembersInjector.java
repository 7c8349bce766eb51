/*
 * Hands an ExoPlayerPool to an ExoplayerFactory through its setter, for the component's injection
 * method.
 */
package com.pellatix.videoplayer;

import com.pellatix.videoplayer.player.ExoPlayerPool;

public final class ExoplayerFactory_MembersInjector {
  public static void injectSetExoPlayerPool$native_pellatix_video_release(
      ExoplayerFactory instance, ExoPlayerPool exoPlayerPool) {
    instance.setExoPlayerPool$native_pellatix_video_release(exoPlayerPool);
  }
}
