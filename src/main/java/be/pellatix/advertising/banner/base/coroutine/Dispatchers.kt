/*
 * Exposes the kotlinx main and IO coroutine dispatchers through one project-level object.
 */
package be.pellatix.advertising.banner.base.coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers as KotlinDispatchers

object Dispatchers {
    val main: CoroutineDispatcher = KotlinDispatchers.Main
    val io: CoroutineDispatcher = KotlinDispatchers.IO
}
