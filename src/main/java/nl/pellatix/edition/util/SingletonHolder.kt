/*
 * Lazily creates one shared instance from the argument of the first getInstance call, using
 * double-checked locking on a volatile field. Arguments in later calls are ignored until
 * clearInstance or setInstance replaces the instance.
 */
package nl.pellatix.edition.util

/**
 * Singleton pattern that accepts arguments.
 */
open class SingletonHolder<T, in A>(private val creator: (A) -> T) {
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        instance?.let { return it }

        return synchronized(this) {
            // A creator that returns null throws instead of caching null.
            instance ?: (creator(arg) ?: throw NullPointerException()).also { instance = it }
        }
    }

    fun clearInstance() {
        synchronized(this) {
            instance = null
        }
    }

    fun setInstance(instance: T) {
        synchronized(this) {
            this.instance = instance
        }
    }

    fun currentInstance(): T? {
        return synchronized(this) { instance }
    }
}
