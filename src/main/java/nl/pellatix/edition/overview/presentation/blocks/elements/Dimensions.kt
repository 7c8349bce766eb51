package nl.pellatix.edition.overview.presentation.blocks.elements

import androidx.compose.ui.unit.dp

/**
 * Maximum width of a list block.
 */
val maxListBlockWidth = 800.dp
