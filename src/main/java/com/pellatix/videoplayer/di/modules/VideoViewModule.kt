/*
 * Dagger module exposing the Context it was built with; unscoped, but it returns that same stored
 * instance each time.
 */
package com.pellatix.videoplayer.di.modules

import android.content.Context

import dagger.Module
import dagger.hilt.migration.DisableInstallInCheck
import dagger.Provides

@DisableInstallInCheck
@Module
class VideoViewModule(private val context: Context) {

  @Provides
  fun provideContext(): Context = context

}
