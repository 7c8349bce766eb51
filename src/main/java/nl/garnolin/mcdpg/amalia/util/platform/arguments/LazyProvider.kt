package nl.garnolin.mcdpg.amalia.util.platform.arguments

import kotlin.Lazy
import kotlin.reflect.KProperty

/**
 * Extensible lazy delegate provider, capable of initializing a delegate lazily.
 *
 * @param A The container for which the delegate is provided.
 * @param T The type of the property for which to provide a delegate.
 */
public interface LazyProvider<in A, out T> {

    /**
     * Provides a [Lazy] delegate for the given property that's initialized / loaded sometime through usage in the future.
     *
     * @param thisRef The container for which the delegate is provided.
     * @param prop The meta data of the property for which the delegate is provided.
     *
     * @return A [Lazy] delegate for the given property that's initialized / loaded sometime through usage in the future.
     */
    public operator fun provideDelegate(thisRef: A, prop: KProperty<*>): Lazy<T>
}
