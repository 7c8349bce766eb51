package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.net.Uri

/**
 * Try to parse the String into a Uri, otherwise return null
 */
fun String.toUriOrNull(): Uri? = try {
    // Any exception from parsing yields null instead of propagating.
    Uri.parse(this)
} catch (e: Exception) {
    null
}
