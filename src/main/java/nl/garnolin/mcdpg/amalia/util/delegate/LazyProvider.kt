package nl.garnolin.mcdpg.amalia.util.delegate

import kotlin.reflect.KProperty

/**
 * It can be used to map how a property delegate is initialized for a given receiver.
 *
 * @param A The type of the receiver for which the initialization of the delegate is based on.
 * @param T The type of the property.
 */
interface LazyProvider<A, T> {
    /**
     * Gets the receiver and property, so the Lazy it returns can depend on both.
     */
    operator fun provideDelegate(
        thisRef: A,
        prop: KProperty<*>
    ): Lazy<T>
}
