package nl.pellatix.common.utils

/**
 * Runs [block] while the main idling resource counts as busy, so tests wait until it is done.
 */
inline fun <T> idleUntilComplete(block: () -> T): T {
    val idlingResource = SafeIdlingResource.mainInstance
    idlingResource.increment()
    try {
        return block()
    } finally {
        idlingResource.decrement()
    }
}
