package be.pellatix.advertising.banner.base.util

import kotlin.reflect.KProperty

/**
 * An instance made from a source value, and made again whenever the source changes.
 */
class ChangeAwareInstance<Source, Instance>(
    private val sourceFactory: () -> Source,
    private val provider: (Source) -> Instance,
) {
    private var source: Any? = Unset
    private var instance: Instance? = null

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun get(): Instance {
        val current = sourceFactory()
        if (source === Unset || source != current) {
            source = current
            instance = provider(current)
        }
        return instance as Instance
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): Instance = get()

    /** The instance, for readers that need one built (the same as [get]). */
    val required: Instance get() = get()

    /** This instance as a property delegate: the instance is made at the first read, not before. */
    fun lazy(): ChangeAwareInstance<Source, Instance> = this

    private object Unset
}
