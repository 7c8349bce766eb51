package com.pellatix.videoplayer.di.components

import com.pellatix.videoplayer.ReactExoplayerView
import com.pellatix.videoplayer.di.modules.VideoViewModule

import dagger.Component

/**
 * This component is unscoped, so nothing provided here is cached between injections.
 */
@Component(modules = [VideoViewModule::class])
interface VideoViewComponent {

    fun inject(reactExoplayerView: ReactExoplayerView)

}
