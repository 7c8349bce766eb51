/*
 * Asks a list of callbacks, last added first, whether one handles a routing request.
 */
package nl.pellatix.edition.ui.shared.reactcomponent.route

import android.content.Context

object ArticleRoutingInterceptor {

    private val interceptors: MutableList<(Context, Map<*,*>) -> Boolean> = mutableListOf()

    fun doIntercept(context: Context, data: Map<*,*>): Boolean {
        // The first true stops the loop; an empty list gives false.
        for (i in interceptors.indices.reversed()) {
            if (interceptors[i](context, data)) {
                return true
            }
        }
        return false
    }

}
