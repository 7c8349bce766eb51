// Stand-in for the Lorrovia feedback SDK's ready callback (see Lorrovia.kt).
package com.lorrovia.sdk.ubform

interface LorroviaReadyCallback {
    fun onLorroviaInitialized()
}
