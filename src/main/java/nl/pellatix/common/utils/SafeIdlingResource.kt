/*
 * Keeps a name-keyed cache of SafeIdlingResource objects, each built around a
 * CountingIdlingResource of that name wrapped in CountingIdlingResourceDelegate. Outside this
 * module, the two companion properties are how instances are obtained.
 */
package nl.pellatix.common.utils

import androidx.test.espresso.idling.CountingIdlingResource

/**
 * Holds one idling resource per name. Incrementing and decrementing do nothing.
 */
class SafeIdlingResource internal constructor(
    private val idlingResourceDelegate: IdlingResourceDelegate
) {

    fun increment() {
    }

    fun decrement() {
    }

    companion object {
        private val idlingResources =
            mutableMapOf<String, SafeIdlingResource>()

        /**
         * Returns the cached entry for name, or on first request creates, stores and re-reads it,
         * so later calls with that name get the same object.
         */
        private fun getInstance(name: String): SafeIdlingResource = idlingResources[name] ?: run {
            idlingResources[name] = SafeIdlingResource(
                CountingIdlingResourceDelegate(
                    CountingIdlingResource(name)
                ),
            )
            idlingResources[name] ?: throw IllegalStateException("Unable to create idling resource with given name")
        }

        /**
         * Each read goes through getInstance, so it always yields one shared object per name.
         */
        val reactNativeInstance get() = getInstance("MeasuringRNIdlingResource")

        val mainInstance get() = getInstance("MainIdlingResource")
    }
}
