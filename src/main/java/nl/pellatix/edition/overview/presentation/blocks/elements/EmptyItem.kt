/*
 * Declares a composable for an empty block with an optional modifier and message.
 */
package nl.pellatix.edition.overview.presentation.blocks.elements

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun EmptyItem(
    modifier: Modifier = Modifier,
    text: String = "Block is empty"
){
}
