/*
 * Routes a SearchView's submitted query to one handler; returning false from both callbacks leaves
 * the view's default submit and typing behaviour in place.
 */
package nl.pellatix.edition.legacy.util

import androidx.appcompat.widget.SearchView

fun SearchView.onSubmit(onSumbitHandler: (String) -> Unit) {
    setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            onSumbitHandler(query)
            return false
        }

        override fun onQueryTextChange(newText: String) = false
    })
}
