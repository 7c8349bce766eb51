/*
 * Places an item's text and media content in the order the view data asks for, wrapping each in
 * remembered movable content.
 */
package nl.pellatix.edition.overview.presentation.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.movableContentOf
import androidx.compose.runtime.remember

@Suppress("FunctionNaming")
@Composable
fun OverviewContentItemElements(
    viewData: OverviewContentElementViewData,
    textContent: @Composable () -> Unit,
    mediaContent: @Composable () -> Unit,
) {
    // Movable content keeps the state of both parts when their order changes.
    val movableTextContent = remember { movableContentOf { textContent() } }
    val movableMediaContent = remember { movableContentOf { mediaContent() } }

    // isTextFirst picks the order; swapping it moves the same content instances rather than
    // recreating them.
    if (viewData.isTextFirst()) {
        movableTextContent()
        movableMediaContent()
    } else {
        movableMediaContent()
        movableTextContent()
    }
}
