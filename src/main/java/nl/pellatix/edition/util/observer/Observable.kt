package nl.pellatix.edition.util.observer

/**
 * Marks objects 'observable': observers are plain callbacks, called whenever the object changes.
 */
interface Observable {
    fun addObserver(o: () -> Unit)

    fun removeObserver(o: () -> Unit)
}
