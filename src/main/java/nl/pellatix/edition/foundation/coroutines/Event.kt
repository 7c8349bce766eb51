/*
 * Wraps each value in a fresh object, so equal values still count as new.
 */
package nl.pellatix.edition.foundation.coroutines

internal class Event<out T : Any?>(val value: T)
