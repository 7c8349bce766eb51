/*
 * Stores one ClassFactory per Class key. add rejects a second registration for a type unless that
 * type is in the override whitelist, and get throws IllegalStateException for any type never
 * added.
 */
package nl.pellatix.edition

import androidx.collection.SimpleArrayMap

class ClassFactoryHolderImpl : ClassFactoryHolder {

    private val whiteListedForOverrides = mutableListOf<Class<*>>()

    private fun isWhiteListed(type: Class<*>) = synchronized(whiteListedForOverrides) {
        whiteListedForOverrides.contains(type)
    }

    private val instanceHolder = SimpleArrayMap<Class<*>, ClassFactory<*>>()

    override fun <T> add(type: Class<T>, factory: ClassFactory<T>) {

        // A duplicate throws before put runs, so the first factory stays registered.
        if (!isWhiteListed(type) && instanceHolder[type] != null) {
            throw IllegalStateException("Class type $type already added to factory")
        }

        instanceHolder.put(type, factory)
    }

    override fun <T> get(type: Class<T>): ClassFactory<T> {
        val clazz = instanceHolder[type] ?: throw IllegalStateException("Class type $type not registered in ClassFactory")

        // This unchecked cast relies on add storing each factory under its own type's key.
        return clazz as ClassFactory<T>
    }
}
