package nl.pellatix.edition.util

import androidx.test.espresso.IdlingRegistry
import androidx.test.espresso.idling.CountingIdlingResource

/**
 * Singleton to hold MainIdlingResource. A CountingIdlingResource we can use to make sure the app is idle.
 * When syncing/loading data should be included to the idling resource to make sure espresso waits for it.
 */
class MainIdlingResource {
    companion object {
        /**
         * lazy makes registration with IdlingRegistry happen once, on first access.
         */
        val instance: MainIdlingResource by lazy { MainIdlingResource() }
    }

    private val idlingResource = CountingIdlingResource("MainIdlingResource")

    init {
        IdlingRegistry.getInstance().register(idlingResource)
    }

    /**
     * Every increment needs a matching decrement, or Espresso keeps treating the app as busy.
     */
    fun increment() {
        idlingResource.increment()
    }


    fun decrement() {
        idlingResource.decrement()
    }
}

fun incrementMainIdlingResource() {
    MainIdlingResource.instance.increment()
}

fun decrementMainIdlingResource() {
    MainIdlingResource.instance.decrement()
}
