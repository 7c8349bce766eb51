package nl.garnolin.mcdpg.amalia.core.ext

import android.net.Uri

/**
 * Converts a [String] to a [Uri].
 *
 * @return a [Uri] from the [String], or `null` if [String] cannot be parsed to a [Uri]
 */
fun String.toUri(): Uri? = try {
  // Uri.parse does little validation, so most strings still yield a Uri.
  Uri.parse(this)
} catch (e: Exception) {
  null
}
