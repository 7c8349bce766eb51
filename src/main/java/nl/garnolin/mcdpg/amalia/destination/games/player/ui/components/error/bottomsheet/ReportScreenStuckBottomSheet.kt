/*
 * Shows a modal bottom sheet asking whether the screen is stuck, and reports the user's answer
 * through a callback. The sheet is composed only while showDialog is true. A LaunchedEffect keyed
 * on that flag animates the shared sheet state open or closed. Picking an option hides the sheet
 * in a coroutine and only then reports the option, while dismissing the sheet reports No(false).
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.bottomsheet

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme

/**
 * A modal bottom sheet for reporting a screen that got stuck.
 *
 * @param showDialog Determines whether the bottom sheet should be shown or hidden.
 * @param onReport Callback function invoked when the user selects an option in the report screen stuck query.
 */
@Composable
internal fun ReportScreenStuckBottomSheet(
    showDialog: Boolean,
    onReport: (GamesDestinationPlayerViewModel.ReportScreenStuckOption) -> Unit
) {
    // With skipPartiallyExpanded set to false, the sheet can also rest in a partially expanded
    // position, not only fully open.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    val scope = rememberCoroutineScope()
    val bottomSheet = LocalGameDestinationPlayerTheme.current.bottomSheet
    if (showDialog) {
        ModalBottomSheet(
            onDismissRequest = {
                onReport(GamesDestinationPlayerViewModel.ReportScreenStuckOption.No(false))
            },
            sheetState = bottomSheetState,
            containerColor = bottomSheet.background,
            shape = RoundedCornerShape(10.dp),
            content = {
                ReportScreenStuckBottomSheetContent(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .padding(horizontal = 10.dp)
                        .navigationBarsPadding(),
                    onClick = { option ->
                        reportScreenStuckBottomSheetOnClick(scope, bottomSheetState, onReport, option)
                    }
                )
            }
        )
    }
    // Runs again each time showDialog changes, animating the same state object that the sheet
    // above uses.
    LaunchedEffect(showDialog) {
        if (showDialog) {
            bottomSheetState.show()
        } else {
            bottomSheetState.hide()
        }
    }
}

/**
 * Hides the sheet first and reports the option only afterwards, so the caller never changes state
 * while the sheet is still visible.
 */
private fun reportScreenStuckBottomSheetOnClick(
    scope: CoroutineScope,
    state: SheetState,
    onReport: (GamesDestinationPlayerViewModel.ReportScreenStuckOption) -> Unit,
    option: GamesDestinationPlayerViewModel.ReportScreenStuckOption
) {
    scope.launch {
        state.hide()
    }.invokeOnCompletion {
        onReport(option)
    }
}
