/*
 * Property delegate that creates one ProgressUpdateHandler with the owning listener on first read
 * and returns that cached handler on every later read.
 */
package com.pellatix.videoplayer.player

import kotlin.reflect.KProperty

class ProgressUpdateHandlerDelegate {

    private var progressUpdateHandler: ProgressUpdateHandler ?= null

    operator fun getValue(
        thisRef: ProgressUpdateHandler.OnProgressListener?,
        property: KProperty<*>
    ): ProgressUpdateHandler {
        // A null receiver cannot supply the listener, so reading throws.
        if (thisRef == null) {
            throw Exception("No ProgressUpdateHandler.OnProgressListener reference, Failing to create instance")
        }
        return progressUpdateHandler ?: ProgressUpdateHandler(thisRef).also {
            progressUpdateHandler = it
        }
    }
}
