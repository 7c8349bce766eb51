/*
 * Fetches the action queue handed to an activity each time it is invoked, turning an absent extras
 * bundle or a value of another type into IllegalArgumentException.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth.intermediate.podcast

import android.app.Activity
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue

// Reads the required action queue extra for the given key from the activity's intent.
internal class ActionQueueArgLookup<T>(val ref: T, val key: String, val args: Activity) :
    Function0<AmaliaAuthActionQueue> {

    override operator fun invoke(): AmaliaAuthActionQueue {
        // Fails before any lookup when the intent or its extras are missing.
        val arguments = args.intent?.extras ?: throw IllegalArgumentException("No arguments passed")
        val value = arguments.get(key)
        return try {
            value as AmaliaAuthActionQueue
        } catch (e: ClassCastException) {
            // A value of another type lands here, and the message names the key, e.g. "actionQueue
            // argument is required."
            throw IllegalArgumentException("$key argument is required.")
        }
    }
}
