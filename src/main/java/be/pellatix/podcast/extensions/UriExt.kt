package be.pellatix.podcast.extensions

import android.net.Uri

/**
 * This string parsed as a [Uri]; no string gives [Uri.EMPTY].
 */
fun String?.toUri(): Uri = this?.let { Uri.parse(it) } ?: Uri.EMPTY
