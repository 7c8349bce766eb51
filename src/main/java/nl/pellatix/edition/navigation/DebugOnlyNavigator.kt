/*
 * Offers a navigator built without arguments, with one gallery method taking an Android Context.
 */
package nl.pellatix.edition.navigation

import android.content.Context

class DebugOnlyNavigator() {

    fun navigateToGallery(context: Context) {
    }
}
