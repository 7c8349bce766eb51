/*
 * Gives the repository wall-clock epoch milliseconds for stamping each tracked event.
 */
package nl.pellatix.edition.debug.tracking.data

internal class CurrentTimeProvider {
    operator fun invoke(): Long {
        return System.currentTimeMillis()
    }
}
