/*
 * Keeps a synchronized list of no-argument callbacks: additions append, removals must find an
 * added instance, and notification runs every callback while holding the lock.
 */
package nl.pellatix.edition.util.observer

// Basic thread-safe Observable; observers are notified in reverse order of registration.
class ObservableBase : Observable {
    private val observerList = mutableListOf<() -> Unit>()

    @Synchronized
    override fun addObserver(o: () -> Unit) {
        observerList.add(o)
    }

    @Synchronized
    override fun removeObserver(o: () -> Unit) {
        // Lambdas compare by instance, so a newly written lambda with the same body is not found
        // and this throws.
        if (!observerList.remove(o)) {
            throw NoSuchElementException(
                "Trying to remove an observer that was not added. Are you sure you are passing the correct instance" +
                    " for removal?"
            )
        }
    }

    @Synchronized
    fun notifyObservers() {
        observerList.indices.reversed().forEach {
            observerList[it]()
        }
    }
}
