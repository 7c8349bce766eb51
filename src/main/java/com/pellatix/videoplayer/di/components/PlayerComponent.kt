/*
 * Dagger component that joins PlayerModule's bindings with the pool and connection manager exposed
 * by FactoryComponent and injects them into BaseExoPlayerImp, ExoPlayerImpl, ExoPlayerImaImpl and
 * TrackSelection.
 */
package com.pellatix.videoplayer.di.components

import com.pellatix.videoplayer.di.modules.PlayerModule
import com.pellatix.videoplayer.player.BaseExoPlayerImp
import com.pellatix.videoplayer.player.ExoPlayerImaImpl
import com.pellatix.videoplayer.player.ExoPlayerImpl
import com.pellatix.videoplayer.tracks.TrackSelection

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [PlayerModule::class], dependencies = [FactoryComponent::class])
interface PlayerComponent {

    fun inject(baseExoPlayerImp: BaseExoPlayerImp)

    fun inject(singleTier: ExoPlayerImpl)

    fun inject(multiTier: ExoPlayerImaImpl)

    fun inject(trackSelection: TrackSelection)

}
