/*
 * Wraps an Espresso CountingIdlingResource behind the IdlingResourceDelegate interface, adding no
 * members.
 */
package nl.pellatix.common.utils

import androidx.test.espresso.idling.CountingIdlingResource

class CountingIdlingResourceDelegate(
    private val backingIdlingResource: CountingIdlingResource,
): IdlingResourceDelegate
