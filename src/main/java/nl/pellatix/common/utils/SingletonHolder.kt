package nl.pellatix.common.utils

/**
 * Used for storing a singleton instance of a class that requires at least one argument.
 * - [creator] Lambda that is responsible for creating a singleton instance of the holder.
 * Uses [T] as class type and [A] as creator arguments type.
 */
open class SingletonHolder<out T : Any, in A>(private val creator: (A) -> T) {
    @Volatile private var instance: T? = null
    private var creating = false

    /**
     * Returns the singleton instance, creating it with [arg] on first use.
     */
    fun getInstance(arg: A): T {
        // Lock-free fast path; @Volatile makes an instance published by another thread visible
        // here.
        val instanceCopy = instance
        if (instanceCopy != null) return instanceCopy

        return synchronized(this) {
            // Checked again under the lock, since another thread may have finished creating while
            // this one waited.
            instance ?: run {
                // A creator that calls getInstance on the same thread re-enters the lock and ends
                // up here.
                if (creating) {
                    throw IllegalStateException("Recursion detected in instantiation")
                }
                creating = true
                try {
                    creator(arg)!!
                        .also { this@SingletonHolder.instance = it }
                } finally {
                    // Reset even when creator throws, so a later call can try again.
                    creating = false
                }
            }
        }
    }
}
