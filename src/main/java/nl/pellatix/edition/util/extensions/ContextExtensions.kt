package nl.pellatix.edition.util.extensions

import android.content.Context

import nl.pellatix.common.extensions.getStatusBarHeight

// Written from the callers (the older web chrome clients of ui/shared/reactcomponent); the status bar height is
// nl.pellatix.common.extensions' getStatusBarHeight.

/** Height of the display in pixels. */
val Context.displayHeight: Int
    get() = resources.displayMetrics.heightPixels

@JvmName("displayHeightOf")
fun Context.getDisplayHeight(): Int = displayHeight

val Context.statusBarHeight: Int
    get() = getStatusBarHeight()
