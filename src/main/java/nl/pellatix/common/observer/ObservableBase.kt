package nl.pellatix.common.observer

/**
 * Thread-safe [Observable]; observers are notified in reverse order of registration.
 */
class ObservableBase : Observable {
    private val observerList = mutableListOf<() -> Unit>()

    @Synchronized
    override fun addObserver(o: () -> Unit) {
        observerList.add(o)
    }

    /**
     * Lambdas compare by reference, so only the instance given to addObserver is removed; any
     * other instance throws [NoSuchElementException].
     */
    @Synchronized
    override fun removeObserver(o: () -> Unit) {
        if (!observerList.remove(o)) {
            throw NoSuchElementException("Trying to remove an observer that was not added")
        }
    }

    /**
     * Walks the list from the end, so an observer that removes itself while being notified does
     * not make the next one be skipped.
     */
    @Synchronized
    fun notifyObservers() {
        observerList.indices.reversed().forEach { observerList[it]() }
    }
}
