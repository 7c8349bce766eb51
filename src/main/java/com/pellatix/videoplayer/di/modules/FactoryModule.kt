/*
 * Dagger module that builds the player pool and connection manager from the Context it is
 * constructed with; @Singleton makes each one created once per FactoryComponent.
 * DisableInstallInCheck keeps it outside Hilt's install rules.
 */
package com.pellatix.videoplayer.di.modules

import android.content.Context

import com.pellatix.videoplayer.connectivity.ConnectionManager
import com.pellatix.videoplayer.player.ExoPlayerPool

import dagger.Module
import dagger.hilt.migration.DisableInstallInCheck
import dagger.Provides

import javax.inject.Singleton

@DisableInstallInCheck
@Module
open class FactoryModule(private val context: Context) {
  private val _tag = FactoryModule::class.java.simpleName

  @Provides
  @Singleton
  fun provideExoPlayerPool(): ExoPlayerPool {
    return ExoPlayerPool(context)
  }

  @Provides
  @Singleton
  fun provideConnectionManager(): ConnectionManager {
    return ConnectionManager(context)
  }
}
