/*
 * Drag total and last direction, kept across gestures by detectVerticalScroll.
 */
package nl.pellatix.edition.feature.component.pdfviewer.presentation.utils

data class DragState(var accumulatedDrag: Float = 0f, var previousDragDirection: Float = 0f)
