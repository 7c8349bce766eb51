package com.pellatix.videoplayer.di.components

import com.pellatix.videoplayer.ReactExoplayerView
import com.pellatix.videoplayer.di.modules.VideoViewModule

import dagger.Component
import javax.inject.Singleton

/**
 * It takes the scope of the FactoryComponent it depends on, as Dagger requires; its module's provider is
 * unscoped, so nothing provided here is cached between injections.
 */
@Singleton
@Component(modules = [VideoViewModule::class], dependencies = [FactoryComponent::class])
interface VideoViewComponent {

    fun inject(reactExoplayerView: ReactExoplayerView)

}
