/*
 * Fetches the podcast id extra when invoked, reporting a missing bundle, absent or null key, or
 * non-String value as IllegalArgumentException.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth.intermediate.podcast

import android.app.Activity

// Reads the required String extra for the given key from the activity's intent.
internal class PodcastIdArgLookup<T>(val ref: T, val key: String, val args: Activity) :
    Function0<String> {

    override operator fun invoke(): String {
        val arguments = args.intent?.extras ?: throw IllegalArgumentException("No arguments passed")
        val value = arguments.get(key)
        return try {
            // A null or missing value hits the elvis; a non-String value makes the cast throw
            // ClassCastException, caught below with the same message.
            value as String? ?: throw IllegalArgumentException("$key argument is required.")
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("$key argument is required.")
        }
    }
}
