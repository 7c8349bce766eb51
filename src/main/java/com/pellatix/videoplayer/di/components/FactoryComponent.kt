/*
 * Dagger component that builds FactoryModule's singleton pool and connection manager, injects
 * ExoplayerFactory, and exposes both so components depending on it can receive them.
 */
package com.pellatix.videoplayer.di.components

import com.pellatix.videoplayer.ExoplayerFactory
import com.pellatix.videoplayer.connectivity.ConnectionManager
import com.pellatix.videoplayer.di.modules.FactoryModule
import com.pellatix.videoplayer.player.ExoPlayerPool

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [FactoryModule::class])
interface FactoryComponent {

    fun inject(exoplayerFactory: ExoplayerFactory)

    fun getPlayerPool(): ExoPlayerPool

    fun getConnectionManager(): ConnectionManager
}
