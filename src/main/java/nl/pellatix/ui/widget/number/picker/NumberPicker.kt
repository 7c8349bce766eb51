/*
 * Shows strings in a tappable list whose selection lives in a PickerState. NumberPicker reads
 * selectedItem to bold the current entry and writes it on a tap. rememberPickerState uses remember
 * with no key, so a later defaultValue is ignored, and the state is not kept across configuration
 * changes.
 */
package nl.pellatix.ui.widget.number.picker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** A [PickerState] kept across recompositions, starting at [defaultValue]. */
@Composable
fun rememberPickerState(defaultValue: String): PickerState = remember { PickerState(defaultValue) }

/**
 * A short scrolling list of [pickerItems]; tapping one makes it [PickerState.selectedItem], shown
 * in bold. The list starts scrolled to the selected item.
 */
@Composable
fun NumberPicker(
    pickerItems: List<String>,
    pickerState: PickerState,
    modifier: Modifier = Modifier,
) {
    // The start index is used only when the list state is first created, so later changes to
    // selectedItem do not scroll. A selection not in the list gives -1, which is raised to 0, the
    // top.
    val listState = rememberLazyListState(
        initialFirstVisibleItemIndex = pickerItems.indexOf(pickerState.selectedItem).coerceAtLeast(0),
    )
    // The fixed 120 dp height shows a few rows and scrolls the rest.
    LazyColumn(modifier = modifier.height(120.dp), state = listState) {
        // Items are keyed by position, and bolding compares by value, so duplicate strings are all
        // bold when one of them is selected.
        items(pickerItems) { item ->
            Text(
                text = item,
                textAlign = TextAlign.Center,
                fontWeight = if (item == pickerState.selectedItem) FontWeight.Bold else FontWeight.Normal,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { pickerState.selectedItem = item }
                    .padding(vertical = 8.dp),
            )
        }
    }
}
