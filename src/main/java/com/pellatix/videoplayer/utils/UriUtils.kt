package com.pellatix.videoplayer.utils

import android.net.Uri

private val validSchemes = listOf("http://", "https://", "file://", "content://", "asset://")

/**
 * True when the string names a scheme the player can load, ignoring case.
 */
fun String.startsWithValidScheme(): Boolean = validSchemes.any { startsWith(it, ignoreCase = true) }

/**
 * A usable source: not empty, with a valid scheme, and parseable as a Uri.
 */
fun isValidUri(uriString: String): Boolean =
    uriString.isNotEmpty() && uriString.startsWithValidScheme() && Uri.parse(uriString) != null
