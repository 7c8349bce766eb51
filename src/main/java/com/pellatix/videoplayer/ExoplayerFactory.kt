/*
 * Holds one shared factory per process. Dagger builds a FactoryComponent from the Context of the
 * first getInstance call and injects the ExoPlayerPool. reset and setPlaybackStateOnAllPlayers
 * forward to that pool.
 */
package com.pellatix.videoplayer

import android.content.Context

import com.pellatix.videoplayer.di.components.DaggerFactoryComponent
import com.pellatix.videoplayer.di.components.FactoryComponent
import com.pellatix.videoplayer.di.modules.FactoryModule
import com.pellatix.videoplayer.player.ExoPlayerPool
import com.pellatix.videoplayer.player.ima.ExoAdPlayer
import javax.inject.Inject

open class ExoplayerFactory private constructor(context: Context) {
    val factoryComponent: FactoryComponent
    var exoAdPlayer: ExoAdPlayer? = null

    init {
        factoryComponent = DaggerFactoryComponent
            .builder()
            .factoryModule(FactoryModule(context = context))
            .build()

        // Injection runs in init, after the component exists, so exoPlayerPool is set before any
        // caller can reach reset, which would otherwise throw on the uninitialised lateinit.
        factoryComponent.inject(this)
    }

    companion object {
        private var instance: ExoplayerFactory? = null
        /**
         * Only the first call's context builds the factory; later calls ignore their argument and
         * return the same instance.
         */
        fun getInstance(context: Context): ExoplayerFactory {
            if (instance == null) {
                instance = ExoplayerFactory(context)
            }
            return instance!!
        }
    }

    @Inject
    lateinit var exoPlayerPool: ExoPlayerPool
        internal set

    fun reset() = exoPlayerPool.reset()

    fun setPlaybackStateOnAllPlayers(state: Boolean) {
        exoPlayerPool.setPlaybackStateOnAllPlayers(state)
    }
}
