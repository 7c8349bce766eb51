/*
 * Builds a lazy list row for inspecting and resetting the content page visit counter. A number
 * picker with the choices 0 to 15 starts from the current tracked visits. The button launches a
 * coroutine that parses the picker's selected item as an Int and hands it to the view model's
 * reset call. The row reads articlePageVisits on each recomposition, so the displayed count
 * follows that state.
 */
package nl.pellatix.edition.debug.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.pellatix.ui.widget.number.picker.NumberPicker
import nl.pellatix.ui.widget.number.picker.rememberPickerState

internal class UserSettingsVisitsItem(
    private val articlePageVisits: State<Int>,
    private val scope: CoroutineScope,
    private val viewModel: DebugStorageViewModel,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Seeds the picker with the current count as a string, matching the string items below;
        // for example, 7 visits gives the initial value "7", while a count above 15 gives a seed
        // outside the offered items.
        val pickerState = rememberPickerState(articlePageVisits.value.toString())
        ItemContainer {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "Bookmarking - Page visits to trigger onboarding needed: 10",
                            style = MaterialTheme.typography.labelLarge,
                        )
                        // Reading the state here ties this text to recomposition, so it shows the
                        // stored counter rather than the picker choice.
                        Text("Currently tracked visits: ${articlePageVisits.value}")
                        // The items are the sixteen strings "0" through "15", each of which parses
                        // as an Int in the reset handler.
                        NumberPicker(
                            pickerItems = (0..15).map { it.toString() },
                            pickerState = pickerState
                        )
                    }
                }
                // selectedItem is read when the click runs, not when this lambda is remembered, so
                // the reset uses the picker's latest choice.
                val onClick: () -> Unit = remember(scope, viewModel, pickerState) {
                    {
                        scope.launch {
                            // toInt throws NumberFormatException if selectedItem is not a decimal
                            // integer string.
                            viewModel.resetContentPageVisitCounter(pickerState.selectedItem.toInt())
                        }
                    }
                }
                OutlinedButton(onClick = onClick) {
                    Text(
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                        text = "Reset visit counter",
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }
        }
    }
}
