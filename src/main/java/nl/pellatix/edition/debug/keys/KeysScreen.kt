/*
 * Shows the debug key/value pairs held by the view model as a centered, full-screen scrolling
 * column with one LinkItem row per pair.
 */
package nl.pellatix.edition.debug.keys

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.pellatix.edition.debug.DebugViewModel
import nl.pellatix.edition.debug.environment.LinkItem

@Composable
fun KeysScreen(model: DebugViewModel = hiltViewModel()) {
    // Collection runs only while the screen is at least started, so the list stops updating while
    // the screen is stopped.
    val keysValues = model.keysValues.collectAsStateWithLifecycle()
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        addKeyItems(keysValues, this)
    }
}

private fun addKeyItems(
    keysValues: State<List<Pair<String, String>>>,
    lazyColumn: LazyListScope,
) {
    lazyColumn.apply {
        // The state value is read while the list content is built, so each new emission rebuilds
        // the rows, and an empty list shows no rows.
        items(currentKeys(keysValues)) {
            LinkItem(it.first, it.second)
        }
    }
}

private fun currentKeys(keysValues: State<List<Pair<String, String>>>) = keysValues.value
