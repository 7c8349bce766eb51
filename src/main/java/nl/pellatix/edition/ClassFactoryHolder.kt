/*
 * Declares a registry that maps class types to factories. Its companion implements the interface
 * by forwarding to one ClassFactoryHolderImpl, so calls through ClassFactoryHolder share a single
 * process-wide registry.
 */
package nl.pellatix.edition

import kotlin.reflect.KClass

interface ClassFactoryHolder {

    fun <T> add(type: Class<T>, factory: ClassFactory<T>)

    /**
     * Converts to the Java class, so registering through KClass or Class uses the same key.
     */
    fun <T : Any> add(type: KClass<T>, factory: ClassFactory<T>) = add(type.java, factory)

    operator fun <T> get(type: Class<T>): ClassFactory<T>

    companion object : ClassFactoryHolder {

        private val delegate = ClassFactoryHolderImpl()

        override fun <T> add(type: Class<T>, factory: ClassFactory<T>) = delegate.add(type, factory)
        override fun <T : Any> add(type: KClass<T>, factory: ClassFactory<T>) = delegate.add(type, factory)
        override fun <T> get(type: Class<T>): ClassFactory<T> = delegate.get(type)
    }
}
