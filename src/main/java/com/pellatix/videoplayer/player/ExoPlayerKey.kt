/*
 * Holds a string value whose equals compares that string directly with the other object.
 */
package com.pellatix.videoplayer.player

class ExoPlayerKey {
    var value: String = ""

    override fun equals(other: Any?): Boolean {
        return if (value == "") {
            false
        } else {
            this.value == other
        }
    }
}
