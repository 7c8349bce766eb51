/*
 * Shows a modal bottom sheet listing the key/value pairs from a DebugInfoProvider, opened and
 * closed by callbacks from a MultiTouchGestureObserver. The observer callback is the only code
 * that sets the show flag; the sheet also stays hidden while the provider's map is empty. On
 * dismissal the sheet's hide animation runs first, and the observer is reset only after that
 * coroutine completes. The map is read again on every recomposition, so the rows reflect whatever
 * the provider returns at that moment.
 */
package be.pellatix.advertising.banner.base.debug

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.base.util.MultiTouchGestureObserver
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DebugInfoBottomSheet(
    gestureObserver: MultiTouchGestureObserver,
    debugInfoProvider: DebugInfoProvider,
    modifier: Modifier = Modifier,
) {
    val haptic = LocalHapticFeedback.current

    val coroutineScope = rememberCoroutineScope()
    // Skipping the partially expanded state makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Because the flag is saved with rememberSaveable, an open sheet stays open across
    // configuration changes.
    var show by rememberSaveable { mutableStateOf(false) }
    val map = debugInfoProvider.provideDebugInfo()
    // The color is read here because MaterialTheme is only readable in composable scope, and the
    // drawBehind lambda below is not composable.
    val onSurfaceColor = MaterialTheme.colorScheme.onSurface

    // Keyed on Unit, the subscription starts once when this composable enters composition, not on
    // each recomposition.
    LaunchedEffect(Unit) {
        gestureObserver.observe { isMultiTouchDetected ->
            if (isMultiTouchDetected) haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            // Haptic feedback fires only on a true report, but every report, true or false,
            // updates the flag.
            show = isMultiTouchDetected
        }
    }

    if (show && map.isNotEmpty()) {
        // Dismissal does not clear the flag here; hide() runs first, and invokeOnCompletion then
        // calls reset() even if the coroutine was cancelled.
        ModalBottomSheet(
            onDismissRequest = {
                coroutineScope
                    .launch { sheetState.hide() }
                    .invokeOnCompletion { gestureObserver.reset() }
            },
            modifier = modifier,
            sheetState = sheetState
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Text("Debug Information", style = MaterialTheme.typography.titleLarge)

                Spacer(modifier = Modifier.height(16.dp))

                Card {
                    LazyColumn {
                        // Each row calls elementAt on the entry set, so rows follow the map's
                        // iteration order.
                        items(map.size) { index ->
                            val entry = map.entries.elementAt(index)

                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .drawBehind {
                                        // Separator line under every row except the last one
                                        if (index == map.size - 1) return@drawBehind

                                        // drawBehind comes before padding in the modifier chain,
                                        // so it sees the full padded size and the line spans the
                                        // whole bottom edge of the row.
                                        drawLine(
                                            color = onSurfaceColor,
                                            start =  Offset(0f, size.height),
                                            end =  Offset(size.width, size.height),
                                            strokeWidth = 1.dp.toPx()
                                        )
                                    }
                                    .padding(16.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    entry.key,
                                    style = MaterialTheme.typography.bodyMedium.copy(
                                        fontWeight = FontWeight.Bold
                                    )
                                )
                                // A null value is shown as "N/A"; any other value is shown through
                                // its toString().
                                Text(
                                    entry.value?.toString() ?: "N/A",
                                    style = MaterialTheme.typography.labelLarge,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
